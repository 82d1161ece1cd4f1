// Stand-in for the licence library's callback: a = allow, b = don't allow, c = application error.
package com.google.android.a.a;

public interface m {

    void a(int reason);

    void b(int reason);

    void c(int errorCode);
}

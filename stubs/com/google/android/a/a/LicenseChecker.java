// Stand-in for the licence library's checker. There is no licence server, so it always refuses:
// every check answers b(561) (not licensed) on the main looper, as a server's answer would arrive.
package com.google.android.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker implements Runnable {

    private static final int NOT_LICENSED = 561;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private m callback;

    public LicenseChecker(Context c) {
    }

    public void checkAccess(m callback) {
        this.callback = callback;
        handler.post(this);
    }

    @Override
    public void run() {
        callback.b(NOT_LICENSED);
    }

    public void onDestroy() {
        handler.removeCallbacks(this);
    }
}

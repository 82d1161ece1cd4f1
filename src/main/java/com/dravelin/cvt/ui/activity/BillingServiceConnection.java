/*
 * Keeps the activity's mService field in step with the billing service binding: it is set from the
 * binder on connect and reset to null on disconnect.
 */
package com.dravelin.cvt.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class BillingServiceConnection implements ServiceConnection{
    final ConverterActivity activity;

    BillingServiceConnection(ConverterActivity c){
        activity = c;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.mService = com.a.a.a.b.a(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.mService = null;
    }

}

package com.dravelin.cvt.ui.activity;

/**
 * Every callback does nothing once the activity is finishing.
 */
class LicenseCallback implements com.google.android.a.a.m {

    final ConverterActivity activity;

    LicenseCallback(ConverterActivity c){
        activity = c;
    }

    // license allowed
    @Override
    public void a(int reason) {
        if (activity.isFinishing()) {
            // Don't update UI if Activity is finishing.
            return;
        }
        activity.trackEvent("license", "allow", "" + reason, 0);
    }

    // license denied; reason 291 asks for a retry
    @Override
    public void b(int reason) {
        if (activity.isFinishing()) {
            // Don't update UI if Activity is finishing.
            return;
        }
        // Reason 291 is only tracked as a retry. Any other reason is tracked as a refusal and
        // shows the not-allowed dialog.
        if(reason == 291){
            activity.trackEvent("license", "retry", "" + reason, 0);
        } else {
            activity.trackEvent("license", "dontAllow", "" + reason, 0);
            activity.showNotAllowedDialog();
        }
    }

    // license check error
    @Override
    public void c(int errorCode) {
        if (activity.isFinishing()) {
            // Don't update UI if Activity is finishing.
            return;
        }
        // Errors are only tracked; no dialog is shown and the activity keeps running.
        activity.trackEvent("license", "applicationError", "" + errorCode, 0);
    }
}

package listeners;

import android.util.Log;

import callbacks.ResultListener;
import consentflow.ConsentCallback;

/**
 * Logs a failed consent update and passes the error on to the callback.
 */
public final class FailureListener implements ResultListener {
    public final ConsentCallback callback;

    public FailureListener(int kind, ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object error) {
        Log.w("SmartAdActivity", "Consent update failed: " + error);
        callback.onResult(error);
    }
}

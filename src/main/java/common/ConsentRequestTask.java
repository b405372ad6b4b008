/*
 * Runnable that, on whichever thread runs it, takes an int status from loader.a(), writes it under
 * "consent_status" through the ConsentManager's consent information, and then posts the outcome to
 * the main looper. On success the update listener receives the status as an Integer. If either
 * step throws a RuntimeException, the failure listener receives the exception instead.
 */
package common;

import android.app.Activity;
import android.os.Looper;

import app.tasks.DefaultTaskExecutor;
import callbacks.ResultListener;
import consent.ConsentManager;
import consentflow.ConsentCallback;
import consentflow.RequestParameters;
import listeners.FailureListener;

import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.ResultRunnable;

/**
 * Asks the loader for the consent status, stores it as "consent_status" and delivers the outcome
 * on the main thread: to the update listener on success, to the failure listener otherwise.
 */
public final class ConsentRequestTask implements Runnable {
    public final c_2 loader;
    public final Activity activity;
    public final ConsentCallback updateListener;
    public final FailureListener failureListener;

    public ConsentRequestTask(c_2 loader, Activity activity, RequestParameters parameters, ConsentCallback updateListener, FailureListener failureListener, int kind, boolean debug) {
        this.loader = loader;
        this.activity = activity;
        this.updateListener = updateListener;
        this.failureListener = failureListener;
    }

    @Override
    public final void run() {
        ResultListener listener = updateListener;
        Object outcome;
        try {
            int status = loader.a();
            // commit writes synchronously, so the status is stored before the outcome is posted to
            // the listeners.
            ConsentManager.getInstance(activity).consentInformation.a.b.edit().putInt("consent_status", status).commit();
            outcome = status;
        } catch (RuntimeException e) {
            listener = failureListener;
            outcome = e;
        }
        // The final copy lets the lambda capture the outcome; that lambda acts as the
        // ResultRunnable's source.
        final Object result = outcome;
        DefaultTaskExecutor.createHandler(Looper.getMainLooper()).post(new ResultRunnable(listener, () -> result, 0));
    }
}

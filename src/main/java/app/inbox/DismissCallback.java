package app.inbox;

import android.content.DialogInterface;

import ac.n1_2;

import d3.RetryHandler;

/**
 * On every dismissal, both jobs get f(null) and then onFinished.retry() runs, in that order.
 */
public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final n1_2 firstJob;
    public final n1_2 secondJob;
    public final RetryHandler onFinished;

    public DismissCallback(n1_2 firstJob, n1_2 secondJob, RetryHandler onFinished) {
        this.firstJob = firstJob;
        this.secondJob = secondJob;
        this.onFinished = onFinished;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        n1_2 job = this.firstJob;
        n1_2 job2 = this.secondJob;
        RetryHandler retryHandler = this.onFinished;
        job.f(null);
        job2.f(null);
        retryHandler.retry();
    }
}

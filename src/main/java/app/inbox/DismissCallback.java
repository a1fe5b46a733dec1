/*
 * When the dialog is dismissed, cancels both coroutine jobs and then calls retry on the handler,
 * so the handler runs only after cancellation of both jobs has been requested.
 */
package app.inbox;

import android.content.DialogInterface;

import kotlinx.coroutines.Job;

import d3.RetryHandler;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final Job firstJob;
    public final Job secondJob;
    public final RetryHandler onFinished;

    public DismissCallback(Job firstJob, Job secondJob, RetryHandler onFinished) {
        this.firstJob = firstJob;
        this.secondJob = secondJob;
        this.onFinished = onFinished;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Job job = this.firstJob;
        Job job2 = this.secondJob;
        RetryHandler retryHandler = this.onFinished;
        job.cancel(null);
        job2.cancel(null);
        retryHandler.retry();
    }
}

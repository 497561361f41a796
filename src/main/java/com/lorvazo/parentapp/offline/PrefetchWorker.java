package com.lorvazo.parentapp.offline;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import i3.DataSyncer;

/** Background refresh of the saved accounts' data; asks WorkManager to retry on failure. */
public final class PrefetchWorker extends Worker {
    public PrefetchWorker(Context ctx, WorkerParameters p) { super(ctx, p); }

    @Override public final Result doWork() {
        try {
            DataSyncer.refreshAllAccounts(getApplicationContext());
            return Result.success();
        } catch (Throwable t) {
            // Any Throwable, errors included, becomes a retry, so a failed refresh is rescheduled
            // by WorkManager and is never reported as a failure.
            return Result.retry();
        }
    }
}

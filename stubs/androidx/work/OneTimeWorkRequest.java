// Stand-in for androidx.work.OneTimeWorkRequest (Google's repository only).
package androidx.work;

public final class OneTimeWorkRequest extends WorkRequest {
    private OneTimeWorkRequest(Class<? extends ListenableWorker> workerClass) {
        super(workerClass);
    }

    /**
     * Holds only an id and the worker class. WorkManager's request also carries a work spec and
     * tags.
     */
    public static OneTimeWorkRequest from(Class<? extends ListenableWorker> workerClass) {
        return new OneTimeWorkRequest(workerClass);
    }
}

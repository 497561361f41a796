// Stand-in for androidx.work.WorkInfo (Google's repository only): a request's state after its run.
package androidx.work;

import java.util.UUID;

public final class WorkInfo {
    public enum State { ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED }

    private final UUID id;
    private final State state;
    private final int runAttemptCount;

    /**
     * Holds only id, state and attempt count. WorkManager's WorkInfo also carries output data,
     * tags and progress.
     */
    public WorkInfo(UUID id, State state, int runAttemptCount) {
        this.id = id;
        this.state = state;
        this.runAttemptCount = runAttemptCount;
    }

    public UUID getId() {
        return id;
    }

    public State getState() {
        return state;
    }

    public int getRunAttemptCount() {
        return runAttemptCount;
    }
}

// Stand-in for androidx.work.WorkManager (Google's repository only). enqueue runs the request's
// worker once, on one background thread, as WorkManager would when its constraints are met.
// A retry is recorded (state ENQUEUED, as in WorkManager while it waits out the backoff) but not
// run again; a worker that throws counts as failed. getWorkInfoById's future gives the state after the run.
package androidx.work;

import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class WorkManager {
    private static WorkManager instance;

    private final Context appContext;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<UUID, Future<WorkInfo>> runs = new ConcurrentHashMap<>();

    private WorkManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized WorkManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context makes a fresh manager here, dropping earlier runs;
        // WorkManager keeps one instance per process.
        if (instance == null || instance.appContext != appContext) {
            instance = new WorkManager(appContext);
        }
        return instance;
    }

    public void enqueue(WorkRequest request) {
        runs.put(request.getId(), executor.submit(() -> run(request)));
    }

    public Future<WorkInfo> getWorkInfoById(UUID id) {
        // An id never enqueued gives null here, unlike WorkManager, whose future completes with a
        // null WorkInfo.
        return runs.get(id);
    }

    private WorkInfo run(WorkRequest request) {
        WorkInfo.State state;
        try {
            Worker worker = (Worker) request.getWorkerClass()
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(appContext, new WorkerParameters(request.getId(), 0));
            ListenableWorker.Result result = worker.doWork();
            if (result instanceof ListenableWorker.Result.Success) {
                state = WorkInfo.State.SUCCEEDED;
            } else if (result instanceof ListenableWorker.Result.Retry) {
                state = WorkInfo.State.ENQUEUED;
            } else {
                state = WorkInfo.State.FAILED;
            }
        } catch (Exception e) {
            state = WorkInfo.State.FAILED;
        }
        return new WorkInfo(request.getId(), state, 1);
    }
}

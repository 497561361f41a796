/*
 * Pairs a WorkDatabase with a kind number; it only holds the two values and does no work of its
 * own.
 */
package app.dispatch;

import androidx.work.impl.WorkDatabase;

/**
 * A view over the work database, chosen by kind, as TaskHandler's work role builds it.
 */
public final class WorkStore {
    public final WorkDatabase database;
    public final int kind;

    public WorkStore(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}

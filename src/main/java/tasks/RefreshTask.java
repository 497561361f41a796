/*
 * A Runnable that picks its work by kind; only kind 22 is handled, and any other kind throws
 * IllegalStateException when run.
 */
package tasks;

import app.ui.parent.ChatFragment;

/**
 * Timed tasks, chosen by kind. Kind 22: ChatFragment's poll: asks for messages newer than the
 * highest shown id, then runs again 20 s later (onPause removes it).
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final Object owner;

    public RefreshTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 22: {
                ChatFragment fragment = (ChatFragment) this.owner;
                // Once the fragment's views are gone the task ends and does not post itself again.
                if (fragment.binding == null) {
                    return;
                }
                // Thread 0 has no messages on the server yet, so the request is skipped but the
                // task still posts itself again.
                if (fragment.threadId != 0) {
                    fragment.loadMessages(false);
                }
                fragment.handler.postDelayed(this, 20000L);
                return;
            }
            default:
                throw new IllegalStateException("RefreshTask kind " + this.kind);
        }
    }
}

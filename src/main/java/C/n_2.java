/*
 * Refreshes every saved account using the Context held in arg. Then, when a listener is set, it
 * posts the listener's a() to DataSyncer.mainHandler, so the caller hears back on the main thread.
 */
package C;

import android.content.Context;

import i3.DataSyncer;

/** A queued task, chosen by kind. Kind 11: refresh every saved account, then run the listener on the main thread. */
public final class n_2 implements Runnable {
    public final Object listener;
    public final int kind;
    public final Object arg;

    public n_2(Object listener, int kind, Object arg) {
        this.listener = listener;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        DataSyncer.refreshAllAccounts((Context) arg);
        B3.a_2 done = (B3.a_2) listener;
        if (done != null) {
            DataSyncer.mainHandler.post(done::a);
        }
    }
}

// Stand-in for okio.AsyncTimeout (obfuscated f4.e_2): h() = enter, i() = exit (true when the timeout fired),
// j = the exception for a timeout, k = timedOut hook. h (static) = the watchdog's lock, l = the queue's head.
// No caller sets a timeout on one, so enter schedules nothing and exit reports no timeout.
package f4;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class e_2 extends A_2 {
    public static final ReentrantLock h = new ReentrantLock();
    public static final Condition CONDITION = h.newCondition();
    public static e_2 l;

    /**
     * Timeouts and deadlines are ignored: enter schedules no watchdog and exit never reports a
     * timeout, unlike okio.
     */
    public final void h() {
    }

    public final boolean i() {
        return false;
    }

    public final IOException j(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    public void k() {
    }
}

package f4;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Thread that waits for timed-out {@link e_2} nodes and fires them.
 */
public final class b_2 extends Thread {

    @Override
    public final void run() {
        // Interrupts are swallowed and the loop continues. The thread ends only when the wait
        // returns e_2.l.
        while (true) {
            try {
                e_2 timedOut;
                ReentrantLock lock = e_2.h;
                lock.lock();
                try {
                    timedOut = c2.b_2.e();

                    // the wait returned the head node: clear it and stop
                    if (timedOut == e_2.l) {
                        e_2.l = null;
                        return;
                    }
                } finally {
                    lock.unlock();
                }

                if (timedOut != null) {
                    // Fired after unlocking, so k() runs without holding e_2.h.
                    timedOut.k();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }

    public b_2(String name) {
        super(name);
    }

}

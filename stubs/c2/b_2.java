// Stand-in for okio.AsyncTimeout.Companion (obfuscated c2.b_2): e = awaitTimeout. Called holding e_2.h; nothing is
// ever queued (see e_2), so it waits the idle time (60 s) and returns the head, which ends the watchdog.
package c2;

import java.util.concurrent.TimeUnit;

import f4.e_2;

public final class b_2 {
    private b_2() {
    }

    public static e_2 e() throws InterruptedException {
        e_2.CONDITION.await(60, TimeUnit.SECONDS);
        // The head is returned after the wait even when woken early, unlike okio's awaitTimeout,
        // which returns null unless the queue stayed empty for the whole idle time.
        return e_2.l;
    }
}

// Stand-in for okio.Timeout (obfuscated f4.A_2): f = throwIfReached.
package f4;

import java.io.InterruptedIOException;

public class A_2 {
    public void f() throws InterruptedIOException {
        // Checks only interruption; okio also throws once a set deadline has passed.
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
    }
}

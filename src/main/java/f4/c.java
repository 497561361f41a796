/*
 * Writes bytes to one of two targets, chosen by i. In mode 0, each close, flush or write is handed
 * to the delegate sink in k, with timeout.h() called before the call and timeout.i() called after
 * it. An exception is swapped for timeout.j(...) when i() returns true. In any other mode, bytes
 * are copied from the h_2 buffer's segments straight into the OutputStream in j, and the A_2 in k
 * has f() called before each chunk. Checked exceptions escape through rethrow.
 */
package f4;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A sink that either forwards to another sink under an {@link e_2} timeout
 * ({@code i == 0}) or writes to an {@link OutputStream} (any other {@code i}).
 */
public final class c implements w_2 {

    /**
     * Mode selector: 0 wraps a delegate sink under the e_2 in j; any other value writes to an
     * OutputStream.
     */
    public final int i;
    public final Object j;
    /**
     * The delegate sink in mode 0, otherwise the A_2 that d() returns and that write calls f() on.
     */
    public final Object k;


    /**
     * The argument order differs from the field order: the target becomes j and the kind becomes
     * i.
     */
    public c(Object target, int kind, Object other) {
        this.i = kind;
        this.j = target;
        this.k = other;
    }

    @Override
    public final void close() {
        try {
            switch (i){
                case 0 ->{
                    w_2 sink = (w_2) k;
                    e_2 timeout = (e_2) j;
                    timeout.h();
                    try {
                        try {
                            // lets the IOException handler below compile
                            if (false) {
                                throw (IOException) null;
                            }
                            sink.close();
                        } catch (IOException e) {
                            // If timeout.i() returns true, the delegate's IOException is replaced
                            // by timeout.j(e); otherwise the original exception is rethrown.
                            throw timeout.i() ? timeout.j(e) : e;
                        }
                    } catch (Throwable e) {
                        // Every exception leaving the delegate call, including the one thrown just
                        // above, passes through timeout.i() again here before propagating.
                        timeout.i();
                        throw e;
                    }
                    // Even when the delegate succeeds, a true result from timeout.i() turns the
                    // call into a thrown timeout.j(null).
                    if (timeout.i()) {
                        throw timeout.j(null);
                    }
                }
                // In stream mode, close goes straight to the OutputStream with no h()/i() bracket.
                default -> ((OutputStream) j).close();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final A_2 d() {
        switch (i){
            case 0 -> {
                return (e_2) j;
            }
            default -> {
                return (A_2) k;
            }
        }
    }

    @Override
    public final void flush() {
        try {
            switch (i){
                case 0 -> {
                    w_2 sink = (w_2) k;
                    e_2 timeout = (e_2) j;
                    timeout.h();
                    try {
                        try {
                            sink.flush();
                        } catch (IOException e) {
                            throw timeout.i() ? timeout.j(e) : e;
                        }
                    } catch (Throwable e) {
                        timeout.i();
                        throw e;
                    }
                    if (timeout.i()) {
                        throw timeout.j(null);
                    }
                }
                default -> ((OutputStream) j).flush();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void t(h_2 source, long byteCount) {
        try {
            switch (i){
                case 0 -> {
                    a.a_2.i(source.j, 0L, byteCount);
                    while (byteCount > 0L) {
                        // Count how many bytes to write. This loop guarantees we split on a segment boundary.
                        long toWrite = 0L;
                        // Sums the segment sizes (c minus b) from the buffer head until the total
                        // covers byteCount or reaches 65536. For example, with 8192-byte segments
                        // and byteCount 100000, eight segments give exactly 65536, so this pass
                        // writes 65536 and the next pass handles the remaining 34464. With a
                        // 5000-byte request and a full first segment, the total is capped to 5000.
                        for (t_2 segment = source.i; toWrite < 65536L; segment = segment.f) {
                            toWrite += (long) (segment.c - segment.b);
                            if (toWrite >= byteCount) {
                                toWrite = byteCount;
                                break;
                            }
                        }

                        // Emit one write() call.
                        w_2 sink = (w_2) k;
                        e_2 timeout = (e_2) j;
                        timeout.h();
                        try {
                            try {
                                // lets the IOException handler below compile
                                if (false) {
                                    throw (IOException) null;
                                }
                                sink.t(source, toWrite);
                            } catch (IOException e) {
                                throw timeout.i() ? timeout.j(e) : e;
                            }
                        } catch (Throwable e) {
                            timeout.i();
                            throw e;
                        }
                        if (timeout.i()) {
                            throw timeout.j(null);
                        }
                        // Each pass writes a whole number of segments, unless it is capped to the
                        // bytes still requested.
                        byteCount -= toWrite;
                    }
                }
                default ->{
                    a.a_2.i(source.j, 0L, byteCount);
                    while (byteCount > 0L) {
                        ((A_2) k).f();
                        t_2 head = source.i;
                        // Copies at most the head segment's readable bytes. For example, with 3000
                        // bytes left in the head and byteCount 10000, this pass writes 3000.
                        int toCopy = (int) Math.min(byteCount, (long) (head.c - head.b));
                        ((OutputStream) j).write(head.a, head.b, toCopy);
                        // Advances the segment's read position and lowers the buffer size by the
                        // same amount, so later passes start at the next unread byte.
                        head.b += toCopy;
                        byteCount -= (long) toCopy;
                        source.j -= (long) toCopy;
                        // Once the head segment is fully consumed (b equals c), the buffer head
                        // becomes head.a() and the segment is passed to u_2.a.
                        if (head.b == head.c) {
                            source.i = head.a();
                            u_2.a(head);
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final String toString() {
        switch (i){
            case 0 -> {
                return "AsyncTimeout.sink(" + k + ")";
            }
            default -> {
                return "sink(" + j + ")";
            }
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so any Throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

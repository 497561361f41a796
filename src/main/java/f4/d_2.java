/*
 * Reads bytes from one of two sources, chosen by i. In mode 0, reads and close are handed to the
 * delegate source in k, with the e_2 in j bracketing each call through h() before and i() after.
 * An exception is swapped for j(...) when i() returns true. In any other mode, w calls f() on the
 * A_2 in k and then fills free space in the sink buffer's tail segment from the InputStream in j.
 * It returns the count read or -1 at end of stream.
 */
package f4;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * A source that either reads from another source under an {@link e_2} timeout
 * ({@code i == 0}) or reads from an {@link InputStream} (any other {@code i}).
 */
public final class d_2 implements y_2 {

    /**
     * 0 selects the timeout-wrapped delegate; any other value selects the InputStream.
     */
    public final int i;
    public final Object j;
    /**
     * The delegate source in mode 0, otherwise the A_2 returned by d() and checked with f() before
     * each read.
     */
    public final Object k;

    /**
     * As in the matching sink, the target is stored in j and the kind in i, not in argument order.
     */
    public d_2(Object target, int kind, Object other) {
       this.i = kind;
       this.j = target;
       this.k = other;
    }

    @Override
    public final void close() {
        try {
            switch (i){
                case 0 ->{
                    Closeable source = (y_2) k;
                    e_2 timeout = (e_2) j;
                    timeout.h();
                    try {
                        try {
                            source.close();
                        } catch (IOException e) {
                            // The delegate's IOException becomes timeout.j(e) only when
                            // timeout.i() returns true.
                            throw timeout.i() ? timeout.j(e) : e;
                        }
                    } catch (Throwable e) {
                        // Both the rethrown exception and any other Throwable pass through
                        // timeout.i() once more on the way out.
                        timeout.i();
                        throw e;
                    }
                    if (timeout.i()) {
                        throw timeout.j(null);
                    }
                }
                // In stream mode, close is not bracketed by any timeout calls.
                default -> ((InputStream) j).close();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final A_2 d()  {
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
    public final String toString() {
        switch (i){
            case 0 ->{
                return "AsyncTimeout.source(" + k + ")";
            }
            default -> {
                return "source(" + j + ")";
            }
        }
    }


    @Override
    public final long w(h_2 sink, long byteCount) {
        try {
            switch (i){
                case 0 ->{
                    y_2 source = (y_2) k;
                    e_2 timeout = (e_2) j;

                    timeout.h();
                    long read;
                    try {
                        try {
                            // lets the IOException handler below compile
                            if (false) {
                                throw (IOException) null;
                            }
                            // The delegate is asked for the requested byte count, and its
                            // count, including -1, is returned unchanged.
                            read = source.w(sink, byteCount);
                        } catch (IOException e) {
                            throw timeout.i() ? timeout.j(e) : e;
                        }
                    } catch (Throwable e) {
                        timeout.i();
                        throw e;
                    }
                    // A read that succeeded is still discarded, with timeout.j(null) thrown, when
                    // timeout.i() returns true afterwards.
                    if (timeout.i()) {
                        throw timeout.j(null);
                    }
                    return read;
                }
                default ->{
                    try {
                        ((A_2) k).f();
                        t_2 tail = sink.b0(1);
                        // Reads ask for at most byteCount bytes and fill only the tail's free
                        // space. With tail.c at 8000, at most 192 bytes are read; 0 asks for none.
                        int maxToCopy = (int) Math.min(byteCount, (long) (8192 - tail.c));
                        int bytesRead = ((InputStream) j).read(tail.a, tail.c, maxToCopy);
                        // At end of stream, a tail segment holding no bytes (b equals c) is
                        // unlinked through tail.a() and passed to u_2.a before -1 is returned.
                        if (bytesRead == -1) {
                            if (tail.b == tail.c) {
                                sink.i = tail.a();
                                u_2.a(tail);
                            }

                            return -1L;
                        } else {
                            // Grows the tail's limit and the buffer size by the bytes read, so the
                            // new data becomes readable from the sink.
                            tail.c += bytesRead;
                            sink.j += (long) bytesRead;
                            return (long) bytesRead;
                        }
                    } catch (AssertionError e) {
                        // An AssertionError becomes an IOException only when k1.a_2.s(e) returns
                        // true; any other AssertionError propagates unchanged.
                        if (k1.a_2.s(e)) {
                            throw new IOException(e);
                        }
                        throw e;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Lets IOException and other checked exceptions leave w without a throws clause.
            throw rethrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

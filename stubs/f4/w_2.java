// Stand-in for okio.Sink (obfuscated f4.w_2): t = write(source, byteCount), d = timeout.
package f4;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface w_2 extends Closeable, Flushable {
    void t(h_2 source, long byteCount);

    A_2 d();

    @Override
    void flush() throws IOException;

    @Override
    void close();
}

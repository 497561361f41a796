// Stand-in for okio.Source (obfuscated f4.y_2): w = read(sink, byteCount) (-1 at the end), d = timeout.
package f4;

import java.io.Closeable;

public interface y_2 extends Closeable {
    long w(h_2 sink, long byteCount);

    A_2 d();

    @Override
    void close();
}

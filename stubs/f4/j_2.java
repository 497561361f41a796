// Stand-in for okio.BufferedSource (obfuscated f4.j_2): N = readString(charset); wraps the real source.
package f4;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

import okio.BufferedSource;

public final class j_2 implements Closeable {
    public final BufferedSource source;

    public j_2(BufferedSource source) {
        this.source = source;
    }

    public final String N(Charset charset) throws IOException {
        return source.readString(charset);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}

// Stand-in for Okio's Buffer.outputStream() (obfuscated f4.g): bytes written go to the end of the buffer.
package f4;

import java.io.OutputStream;

public final class g extends OutputStream {
    public final h_2 buffer;

    public g(h_2 buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int b) {
        buffer.write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) {
        buffer.write(data, offset, byteCount);
    }
}

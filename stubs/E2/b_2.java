// Stand-in for com.google.gson.stream.JsonWriter (obfuscated E2.b_2); close() reports I/O errors unchecked.
package E2;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

public final class b_2 extends JsonWriter {
    public b_2(Writer out) {
        super(out);
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

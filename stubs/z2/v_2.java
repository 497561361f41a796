// Stand-in for com.google.gson.TypeAdapter (obfuscated z2.v_2): b = write; wraps the real adapter.
package z2;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class v_2 {
    public final TypeAdapter adapter;

    public v_2(TypeAdapter adapter) {
        this.adapter = adapter;
    }

    public final void b(JsonWriter writer, Object value) {
        try {
            adapter.write(writer, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final Object read(JsonReader reader) throws IOException {
        return adapter.read(reader);
    }
}

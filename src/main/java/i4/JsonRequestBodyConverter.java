/*
 * Serializes an object to JSON with a Gson TypeAdapter into a byte buffer, then wraps those bytes
 * with a UTF-8 JSON media type.
 */
package i4;

import R3.q_2;
import R3.w_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import f4.g;
import f4.h_2;
import f4.k_2;

import h4.l_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public final class JsonRequestBodyConverter implements l_2 {
    public final TypeAdapter adapter;
    public final Gson gson;

    public static final q_2 JSON_MEDIA_TYPE;

    static {
        Pattern pattern = q_2.d;
        // Created once in the static initializer and shared by every body this converter returns.
        JSON_MEDIA_TYPE = a.a_2.p("application/json; charset=UTF-8");
    }

    public JsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object r(Object obj) throws IOException {
        h_2 buffer = new h_2();
        // The writer encodes UTF-8, which matches the charset declared in JSON_MEDIA_TYPE.
        OutputStreamWriter writer = new OutputStreamWriter(new g(buffer), StandardCharsets.UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, obj);
        // Closing the JsonWriter also closes the OutputStreamWriter, which flushes its buffered
        // characters into the buffer. This must happen before the size is read, or the content
        // would be cut short.
        jsonWriter.close();
        long size = buffer.j;
        k_2 content = buffer.k(size);
        return new w_2(JSON_MEDIA_TYPE, content, 1);
    }
}

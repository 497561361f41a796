// Stand-in for com.google.gson.Gson under its obfuscated name d1.m: the project's Gson (json.Gson) with the
// obfuscated member names e = fromJson, m = toJson, f = getAdapter, h = newJsonWriter.
package d1;

import com.google.gson.reflect.TypeToken;

import java.io.Writer;

public class m extends json.Gson {

    public final Object e(String json, Class type) {
        return fromJson(json, type);
    }

    public final String m(Object value) {
        return toJson(value);
    }

    public final z2.v_2 f(TypeToken type) {
        return new z2.v_2(gson.getAdapter(type));
    }

    /**
     * A JsonWriter over the writer, set up as Gson.newJsonWriter sets up its own (HTML-safe, nulls left out).
     */
    public final E2.b_2 h(Writer writer) {
        E2.b_2 jsonWriter = new E2.b_2(writer);
        jsonWriter.setHtmlSafe(gson.htmlSafe());
        jsonWriter.setSerializeNulls(gson.serializeNulls());
        return jsonWriter;
    }
}

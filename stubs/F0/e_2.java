// Stand-in for Retrofit's Gson converters, merged by R8 into F0.e_2 and chosen by kind.
// Kind 10: the response body converter (GsonResponseBodyConverter): reads the whole body as the adapter's type.
package F0;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class e_2 implements h4.l_2 {
    public final Object gson;
    public final int kind;
    public final Object adapter;

    public e_2(Object gson, int kind, Object adapter) {
        this.gson = gson;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object r(Object value) throws IOException {
        switch (kind) {
            default: {
                ResponseBody body = (ResponseBody) value;
                try {
                    JsonReader reader = ((Gson) gson).newJsonReader(body.charStream());
                    Object result = ((TypeAdapter) adapter).read(reader);
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                    return result;
                } finally {
                    body.close();
                }
            }
        }
    }
}

/*
 * Converter factory built around one Gson instance: for a requested type it gets the matching Gson
 * TypeAdapter and wraps it. Method a wraps it in a JsonRequestBodyConverter, and method b wraps it
 * in an e_2. Both use the factory's own Gson.
 */
package i4;

import F0.e_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import h4.k_2;
import h4.l_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class JsonConverterFactory extends k_2 {
    public final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final l_2 a(Type type) {
        TypeToken tk = TypeToken.get(type);
        Gson gson = this.gson;
        TypeAdapter adapter = gson.getAdapter(tk);
        return new JsonRequestBodyConverter(gson, adapter);
    }

    @Override
    public final l_2 b(Type type, Annotation[] annotations, Gson gson) {
        TypeToken tk = TypeToken.get(type);
        Gson gson2 = this.gson;
        TypeAdapter adapter = gson2.getAdapter(tk);
        return new e_2(gson2, 10, adapter);
    }
}

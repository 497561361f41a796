package i4;

import F0.e_2;

import com.google.gson.reflect.TypeToken;

import d1.m;

import h4.k_2;
import h4.l_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import z2.v_2;

public final class JsonConverterFactory extends k_2 {
    public final m gson;

    public JsonConverterFactory(m gson) {
        this.gson = gson;
    }

    /**
     * Request side: the type's adapter from this gson writes the body through
     * JsonRequestBodyConverter.
     */
    @Override
    public final l_2 a(Type type) {
        TypeToken tk = TypeToken.get(type);
        m gson = this.gson;
        v_2 adapter = gson.f(tk);
        return new JsonRequestBodyConverter(gson, adapter);
    }

    /**
     * Response side: it uses the same gson held by this factory, so both directions use one
     * configuration.
     */
    @Override
    public final l_2 b(Type type, Annotation[] annotations, m gson) {
        TypeToken tk = TypeToken.get(type);
        m gson2 = this.gson;
        v_2 adapter = gson2.f(tk);
        return new e_2(gson2, 10, adapter);
    }
}

// Stand-in for com.google.gson.Gson under the name json.Gson (the project's Gson; d1.m is the same under its
// obfuscated name). Hands on to a real Gson whose field-naming strategy takes a field's JSON name from
// @A2.b_2 or @json.JsonName (else the field name).
package json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

public class Gson {
    public static final FieldNamingStrategy JSON_NAMES = new FieldNamingStrategy() {
        @Override
        public String translateName(Field field) {
            A2.b_2 serialized = field.getAnnotation(A2.b_2.class);
            if (serialized != null) {
                return serialized.value();
            }
            JsonName named = field.getAnnotation(JsonName.class);
            if (named != null) {
                return named.value();
            }
            return field.getName();
        }
    };

    public final com.google.gson.Gson gson;

    public Gson() {
        this.gson = new GsonBuilder().setFieldNamingStrategy(JSON_NAMES).create();
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}

// Stand-in for retrofit2.Converter.Factory (obfuscated h4.k_2): a = request body converter for a type,
// b = response body converter for a type (null: not this factory's type). Hands on to Retrofit as a real factory.
// A service method returning R3.D_2 (the response body itself) gets the body buffered, as Retrofit does for
// okhttp3.ResponseBody.
package h4;

import R3.D_2;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public abstract class k_2 extends Converter.Factory {

    public l_2 a(Type type) {
        return null;
    }

    public l_2 b(Type type, Annotation[] annotations, Gson gson) {
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        l_2 converter = a(type);
        if (converter == null) {
            return null;
        }
        return value -> (RequestBody) converter.r(value);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == D_2.class) {
            return value -> {
                try {
                    return new D_2(ResponseBody.create(value.bytes(), value.contentType()));
                } finally {
                    value.close();
                }
            };
        }
        // The third argument stands for Retrofit's own; the project's factory does not read it.
        l_2 converter = b(type, annotations, null);
        if (converter == null) {
            return null;
        }
        return value -> converter.r(new D_2(value));
    }
}

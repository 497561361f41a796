// Stand-in for Retrofit's DefaultCallAdapterFactory: for service methods returning h4.d_2 it gives the first
// commit's call-adapter role, app.dispatch.TaskHandler (tag 2), whose calls run their callbacks through the
// executor (the main thread's).
package calls;

import app.dispatch.TaskHandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;

public final class CallAdapterFactory extends retrofit2.CallAdapter.Factory {
    public static final int TAG = 2;

    public final Executor callbackExecutor;

    public CallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public retrofit2.CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != h4.d_2.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as d_2<Foo>");
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // The annotations are ignored, so a SkipCallbackExecutor annotation still sends callbacks
        // through the executor, unlike Retrofit's factory.
        return new TaskHandler(responseType, TAG, callbackExecutor);
    }
}

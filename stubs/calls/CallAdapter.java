// Stand-in for retrofit2.CallAdapter under the name calls.CallAdapter: getType = responseType,
// wrapWithExecutor = adapt (given Retrofit's call as a CallDelegate). It is a real retrofit2.CallAdapter.
package calls;

import java.lang.reflect.Type;

import retrofit2.Call;

public interface CallAdapter extends retrofit2.CallAdapter<Object, Object> {
    Type getType();

    Object wrapWithExecutor(CallDelegate delegate);

    @Override
    default Type responseType() {
        return getType();
    }

    @Override
    default Object adapt(Call<Object> call) {
        return wrapWithExecutor(new CallDelegate<>(call));
    }
}

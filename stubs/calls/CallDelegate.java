// Stand-in for the call Retrofit hands to a call adapter (retrofit2.OkHttpCall) under the name calls.CallDelegate:
// runs the retrofit2.Call; callbacks get an app.net.Response and run on OkHttp's threads.
package calls;

import h4.O_2;
import h4.d_2;
import h4.g;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;

public final class CallDelegate<T> implements d_2<T> {
    public final Call<Object> call;

    public CallDelegate(Call<Object> call) {
        this.call = call;
    }

    @Override
    public void enqueue(g callback) {
        // A null callback is not rejected here and fails only when a result arrives; Retrofit's
        // call throws at once.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> c, retrofit2.Response<Object> response) {
                callback.n(CallDelegate.this, new app.net.Response(response));
            }

            @Override
            public void onFailure(Call<Object> c, Throwable t) {
                callback.f(CallDelegate.this, t);
            }
        });
    }

    @Override
    public O_2 a() throws IOException {
        return new app.net.Response(call.execute());
    }
}

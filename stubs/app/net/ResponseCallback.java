// Stand-in for retrofit2.Callback under the name app.net.ResponseCallback: an h4.g whose f/n hand on to
// onFailure/onResponse.
package app.net;

import h4.O_2;
import h4.d_2;

public interface ResponseCallback extends h4.g {
    void onFailure(ApiCall call, Throwable t);

    void onResponse(ApiCall call, Response response);

    @Override
    default void f(d_2 call, Throwable t) {
        onFailure(call, t);
    }

    @Override
    default void n(d_2 call, O_2 response) {
        onResponse(call, (Response) response);
    }
}

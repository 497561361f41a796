// Stand-in for retrofit2.Callback under the name calls.CallCallback: an h4.g whose f/n hand on to
// onCallFailure/onCallResponse.
package calls;

import h4.O_2;
import h4.d_2;

public interface CallCallback extends h4.g {
    void onCallFailure(ApiCall call, Throwable error);

    void onCallResponse(ApiCall call, ApiResult result);

    @Override
    default void f(d_2 call, Throwable t) {
        onCallFailure(call, t);
    }

    @Override
    default void n(d_2 call, O_2 response) {
        onCallResponse(call, (ApiResult) response);
    }
}

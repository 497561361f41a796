// Stand-in for retrofit2.Response under the name calls.ApiResult: response = the raw HTTP response (same as a),
// body = the converted body (same as b).
package calls;

import http.HttpResponse;

public class ApiResult extends h4.O_2 {
    public final HttpResponse response;
    public final Object body;

    public ApiResult(retrofit2.Response<?> response) {
        super(response);
        this.response = this.a;
        this.body = this.b;
    }
}

// Stand-in for retrofit2.Response under the name app.net.Response; every callback of the project's calls gets one.
package app.net;

public class Response extends calls.ApiResult {
    public Response(retrofit2.Response<?> response) {
        super(response);
    }
}

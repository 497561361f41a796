// Stand-in for okhttp3.Response under the name http.HttpResponse: statusCode, isSuccessful(); R3.A_2 is one.
package http;

public class HttpResponse {
    public final okhttp3.Response raw;
    public final int statusCode;

    public HttpResponse(okhttp3.Response raw) {
        this.raw = raw;
        this.statusCode = raw.code();
    }

    public final boolean isSuccessful() {
        return raw.isSuccessful();
    }
}

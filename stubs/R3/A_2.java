// Stand-in for okhttp3.Response (obfuscated R3.A_2): l = status code, b() = isSuccessful; wraps the real response
// (raw). It is also an http.HttpResponse.
package R3;

public final class A_2 extends http.HttpResponse {
    public final int l;

    public A_2(okhttp3.Response raw) {
        super(raw);
        this.l = raw.code();
    }

    public final boolean b() {
        return isSuccessful();
    }
}

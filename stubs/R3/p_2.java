// Stand-in for okhttp3.Interceptor (obfuscated R3.p_2): a = intercept.
package R3;

public interface p_2 {
    A_2 a(W3.f chain);
}

// Stand-in for okhttp3.logging.HttpLoggingInterceptor (obfuscated e4.b_2): b = the level, as the ordinal of
// HttpLoggingInterceptor.Level (0 NONE, 1 BASIC: request line and response status, 2 HEADERS, 3 BODY).
package e4;

import R3.A_2;

import java.io.IOException;

import okhttp3.logging.HttpLoggingInterceptor;

public final class b_2 implements R3.p_2 {
    public int b;

    @Override
    public final A_2 a(W3.f chain) {
        // A fresh interceptor per request, with the default logger and no redacted headers.
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.values()[b]);
        try {
            return new A_2(logger.intercept(chain.chain));
        } catch (IOException e) {
            throw b_2.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> X sneaky(Throwable thrown) throws X {
        throw (X) thrown;
    }
}

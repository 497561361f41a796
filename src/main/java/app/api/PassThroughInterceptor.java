package app.api;

import R3.A_2;
import R3.p_2;

/**
 * Passes the request through unchanged.
 */
public final class PassThroughInterceptor implements p_2 {
    @Override
    public final A_2 a(W3.f chain) {
        // The original request goes on unmodified, and the response comes back untouched.
        return chain.b(chain.e);
    }
}

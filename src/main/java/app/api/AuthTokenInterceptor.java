package app.api;

import kotlin.text.StringsKt;

import R3.A_2;
import R3.p_2;

/**
 * Adds the token provider's value as a bearer token: <code>Authorization: Bearer &lt;token&gt;</code>
 * on every request sent through the client it's attached to (see {@link ApiClients#createClient}).
 * A null or blank token leaves the request unchanged.
 */
public final class AuthTokenInterceptor implements p_2 {
    public final B3.a_2 tokenProvider;

    public AuthTokenInterceptor(B3.a_2 tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final A_2 a(W3.f chain) {
        // The provider is called on every request rather than once, so each request carries the
        // provider's value at the moment it is sent.
        String token = (String) tokenProvider.a();
        N0.h_2 request = chain.e;
        if (token != null && !StringsKt.isBlank(token)) {
            J.c builder = request.h();
            ((x2.c) builder.l).l("Authorization", "Bearer " + token);
            request = builder.h();
        }
        return chain.b(request);
    }
}

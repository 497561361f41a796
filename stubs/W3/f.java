// Stand-in for OkHttp's RealInterceptorChain (obfuscated W3.f): e = the request, b = proceed.
package W3;

import R3.A_2;

import java.io.IOException;

import okhttp3.Interceptor;

public final class f {
    public final Interceptor.Chain chain;
    public final N0.h_2 e;

    public f(Interceptor.Chain chain) {
        this.chain = chain;
        this.e = new N0.h_2(chain.request());
    }

    /**
     * Sends the request on down the chain; an IOException goes on unchanged (undeclared, as in Kotlin).
     */
    public final A_2 b(N0.h_2 request) {
        try {
            return new A_2(chain.proceed(request.request));
        } catch (IOException e) {
            throw f.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> X sneaky(Throwable thrown) throws X {
        throw (X) thrown;
    }
}

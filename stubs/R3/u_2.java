// Stand-in for okhttp3.OkHttpClient (obfuscated R3.u_2): builds the real client from the builder; each R3.p_2
// interceptor runs as a real okhttp3.Interceptor.
package R3;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class u_2 {
    public final OkHttpClient client;

    public u_2(t_2 builder) {
        OkHttpClient.Builder real = new OkHttpClient.Builder();
        for (p_2 interceptor : builder.c_2) {
            real.addInterceptor(chain -> interceptor.a(new W3.f(chain)).raw);
        }
        real.connectTimeout(builder.r, TimeUnit.MILLISECONDS);
        real.readTimeout(builder.s, TimeUnit.MILLISECONDS);
        this.client = real.build();
    }
}

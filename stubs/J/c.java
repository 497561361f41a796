// Stand-in for okhttp3.Request.Builder (obfuscated J.c): l = the headers builder (x2.c), h = build.
package J;

import okhttp3.Request;

public final class c {
    public final Request request;
    public final Object l;

    public c(Request request) {
        this.request = request;
        this.l = new x2.c(request.headers().newBuilder());
    }

    public final N0.h_2 h() {
        return new N0.h_2(request.newBuilder().headers(((x2.c) l).builder.build()).build());
    }
}

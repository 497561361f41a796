// Stand-in for okhttp3.Request (obfuscated N0.h_2): d = the url (R3.o_2), h = newBuilder.
package N0;

import okhttp3.Request;

public final class h_2 {
    public final Request request;
    public final R3.o_2 d;

    public h_2(Request request) {
        this.request = request;
        this.d = new R3.o_2(request.url());
    }

    public final J.c h() {
        return new J.c(request);
    }
}

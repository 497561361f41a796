// Stand-in for okhttp3.ResponseBody (obfuscated R3.D_2): a real ResponseBody handing on to the wrapped one;
// b = contentType as R3.q_2 (or null), f = source as f4.j_2.
package R3;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class D_2 extends ResponseBody {
    public final ResponseBody body;

    public D_2(ResponseBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }

    @Override
    public void close() {
        body.close();
    }

    public final q_2 b() {
        MediaType type = body.contentType();
        return type == null ? null : new q_2(type);
    }

    public final f4.j_2 f() {
        return new f4.j_2(body.source());
    }
}

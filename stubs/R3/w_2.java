// Stand-in for OkHttp's RequestBody.create results, merged into R3.w_2 and chosen by kind: a real RequestBody.
// Kind 0: the content is a java.io.File; kind 1: an f4.k_2 (ByteString).
package R3;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class w_2 extends RequestBody {
    public final MediaType mediaType;
    public final Object content;
    public final int kind;

    public w_2(MediaType mediaType, Object content, int kind) {
        this.mediaType = mediaType;
        this.content = content;
        this.kind = kind;
    }

    public w_2(q_2 mediaType, Object content, int kind) {
        this(mediaType == null ? null : mediaType.mediaType, content, kind);
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        switch (kind) {
            case 0:
                return ((File) content).length();
            default:
                return ((f4.k_2) content).i.length;
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        switch (kind) {
            case 0: {
                try (Source source = Okio.source((File) content)) {
                    sink.writeAll(source);
                }
                return;
            }
            default:
                sink.write(((f4.k_2) content).i);
        }
    }
}

// Stand-in for okhttp3.MediaType (obfuscated R3.q_2): a = charset(default); d = the type/subtype pattern.
package R3;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import okhttp3.MediaType;

public final class q_2 {
    public static final Pattern d = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    public final MediaType mediaType;

    public q_2(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public final Charset a(Charset defaultValue) {
        return mediaType.charset(defaultValue);
    }
}

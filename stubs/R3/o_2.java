// Stand-in for okhttp3.HttpUrl (obfuscated R3.o_2): b = encodedPath.
package R3;

import okhttp3.HttpUrl;

public final class o_2 {
    public final HttpUrl url;

    public o_2(HttpUrl url) {
        this.url = url;
    }

    public final String b() {
        return url.encodedPath();
    }
}

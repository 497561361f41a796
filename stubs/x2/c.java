// Stand-in for okhttp3.Headers.Builder (obfuscated x2.c): l = set (replaces any header of that name).
package x2;

import okhttp3.Headers;

public final class c {
    public final Headers.Builder builder;

    public c(Headers.Builder builder) {
        this.builder = builder;
    }

    public final c l(String name, String value) {
        builder.set(name, value);
        return this;
    }
}

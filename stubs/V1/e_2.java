// Stand-in for okio.ByteString.Companion (obfuscated V1.e_2): d = encodeUtf8.
package V1;

import java.nio.charset.StandardCharsets;

public final class e_2 {
    private e_2() {
    }

    public static f4.k_2 d(String text) {
        return new f4.k_2(text.getBytes(StandardCharsets.UTF_8));
    }
}

// Stand-in for kotlin.io.CloseableKt (obfuscated Z3.l_2): i = closeFinally.
package Z3;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class l_2 {
    private l_2() {
    }

    public static void i(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}

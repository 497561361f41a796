// Stand-in for two small library helpers R8 merged into k1.a_2: d = kotlin.ResultKt.createFailure (the failure value
// of runCatching), s = Okio's isAndroidGetsocknameError.
package k1;

import kotlin.ResultKt;

public final class a_2 {
    private a_2() {
    }

    public static Object d(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static boolean s(AssertionError error) {
        String message = error.getMessage();
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }
}

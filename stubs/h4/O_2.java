// Stand-in for retrofit2.Response (obfuscated h4.O_2): a = the raw HTTP response (a.l status code, a.b() successful),
// b = the converted body (null unless 2xx), c = the error body (null on 2xx).
package h4;

import R3.A_2;
import R3.D_2;

public class O_2 {
    public final A_2 a;
    public final Object b;
    public final D_2 c;

    public O_2(retrofit2.Response<?> response) {
        this.a = new A_2(response.raw());
        this.b = response.body();
        this.c = response.errorBody() == null ? null : new D_2(response.errorBody());
    }
}

// Stand-in for retrofit2.Call (obfuscated h4.d_2): the call type every service method returns. It is also an
// app.net.ApiCall, net.ApiCall and calls.ApiCall (the same call under other names).
package h4;

import java.io.IOException;

public interface d_2<T> extends net.ApiCall<T>, calls.ApiCall<T> {

    /**
     * execute(): sends the request on the calling thread and returns the response.
     */
    O_2 a() throws IOException;

    /**
     * enqueue(callback).
     */
    default void h(g callback) {
        enqueue(callback);
    }
}

// Stand-in for retrofit2.Call under the name app.net.ApiCall; h4.d_2 is the call type and is an ApiCall.
package app.net;

public interface ApiCall<T> {

    /**
     * Sends the request on OkHttp's threads; the callback runs when it completes (on the main thread for the
     * project's calls).
     */
    void enqueue(h4.g callback);
}

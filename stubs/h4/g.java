// Stand-in for retrofit2.Callback (obfuscated h4.g): the callback base every call's enqueue takes.
// f = onFailure (no HTTP response: network error, unreadable body), n = onResponse (any HTTP status).
// Calls made by the project's Retrofit run both on the main thread.
package h4;

public interface g {
    void f(d_2 call, Throwable t);

    void n(d_2 call, O_2 response);
}

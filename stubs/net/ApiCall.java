// Stand-in for retrofit2.Call under the name net.ApiCall (h4.d_2 is one).
package net;

public interface ApiCall<T> extends app.net.ApiCall<T> {
}

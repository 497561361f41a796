// Stand-in for retrofit2.Call under the name calls.ApiCall (h4.d_2 is one).
package calls;

public interface ApiCall<T> extends app.net.ApiCall<T> {
}

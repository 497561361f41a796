// Stand-in for okhttp3.OkHttpClient.Builder (obfuscated R3.t_2): c_2 = interceptors (in order),
// r = connect timeout, s = read timeout (milliseconds; OkHttp's default 10 s).
package R3;

import java.util.ArrayList;
import java.util.List;

public final class t_2 {
    public final List<p_2> c_2 = new ArrayList<>();
    public int r = 10_000;
    public int s = 10_000;
}

// Stand-in for okhttp3.RequestBody.Companion.create(String, MediaType) under the used name requests.ApiUtil.
package requests;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ApiUtil {
    private ApiUtil() {
    }

    public static RequestBody createBody(String content, MediaType contentType) {
        return RequestBody.create(content, contentType);
    }
}

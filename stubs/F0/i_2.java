// Stand-in for retrofit2.Retrofit.Builder, merged by R8 into F0.i_2 and chosen by kind. Kind 13: the builder:
// f = baseUrl, i = the client (R3.u_2), k = converter factories, g = build (c = create on the result).
// Calls of the services it builds are h4.d_2 whose callbacks run on the main thread (calls.CallAdapterFactory).
// Setting: while the system property parentapp.directory.url is set, each request of a service built for a base URL
// under the directory URL the app names (https://parent-portal.example/api/directory/v1/) goes to that property's URL
// instead (read at each request).
package F0;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class i_2 {
    public static final String DIRECTORY_URL = "https://parent-portal.example/api/directory/v1/";
    public static final String DIRECTORY_URL_PROPERTY = "parentapp.directory.url";

    public final int kind;
    public String baseUrl;
    public Object i;
    public final Object k = new ArrayList<Converter.Factory>();

    public i_2(int kind) {
        this.kind = kind;
    }

    public final void f(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final Built g() {
        OkHttpClient client = ((R3.u_2) i).client;
        // Unlike Retrofit.Builder, a base URL under DIRECTORY_URL gets a redirecting interceptor
        // at index 0. It runs ahead of the client's own interceptors, so they all see the
        // redirected URL.
        if (baseUrl.startsWith(DIRECTORY_URL)) {
            OkHttpClient.Builder redirected = client.newBuilder();
            redirected.interceptors().add(0, chain -> chain.proceed(configured(chain.request())));
            client = redirected.build();
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(new calls.CallAdapterFactory(MainThreadExecutor.INSTANCE));
        for (Object factory : (List<?>) k) {
            builder.addConverterFactory((Converter.Factory) factory);
        }
        return new Built(builder.build());
    }

    /**
     * The request with the directory URL swapped for the configured one (the setting), otherwise unchanged.
     */
    static Request configured(Request request) {
        String url = request.url().toString();
        String configured = configuredUrl(url);
        return configured.equals(url) ? request : request.newBuilder().url(configured).build();
    }

    static String configuredUrl(String url) {
        String configured = System.getProperty(DIRECTORY_URL_PROPERTY);
        // The property is read at each request. If it is unset or empty, or the URL is outside
        // DIRECTORY_URL, the URL comes back unchanged.
        if (configured == null || configured.isEmpty() || !url.startsWith(DIRECTORY_URL)) {
            return url;
        }
        if (!configured.endsWith("/")) {
            configured = configured + "/";
        }
        // A property "b" becomes "b/", and the path after DIRECTORY_URL is added to it, so
        // DIRECTORY_URL + "users" becomes "b/users".
        return configured + url.substring(DIRECTORY_URL.length());
    }

    /**
     * The built retrofit2.Retrofit: c = create.
     */
    public static final class Built {
        public final Retrofit retrofit;

        Built(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        public final Object c(Class<?> service) {
            return retrofit.create(service);
        }
    }

    /**
     * Runs each task on the main thread's looper, as Retrofit does on Android.
     */
    static final class MainThreadExecutor implements Executor {
        static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

        @Override
        public void execute(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}

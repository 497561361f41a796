package app.api;

import R3.t_2;
import R3.u_2;

import app.session.AccountStore;

import android.content.Context;

import com.lorvazo.parentapp.model.SavedAccount;

import common.DynamicProvider;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Builds and caches the Retrofit {@link ParentApi} clients used by the app.
 * {@link #getClient} returns the active account's client from a concurrent
 * cache keyed by base URL; {@link #getClientForAccount} builds a non-cached
 * client for an account that isn't necessarily active.
 */
public abstract class ApiClients {
    /**
     * Clients cached by base URL.
     */
    public static final ConcurrentHashMap<String, ParentApi> clientCache =
            new ConcurrentHashMap<>();

    /**
     * Builds a {@link ParentApi} client for {@code baseUrl} with {@code /api/parent/v1/}
     * appended, authenticating every request with {@code tokenProvider}'s value.
     */
    public static ParentApi createClient(Context context, String baseUrl,
                                         B3.a_2 tokenProvider,
                                         boolean handleUnauthorized) {
        AuthTokenInterceptor authInterceptor = new AuthTokenInterceptor(tokenProvider);
        PassThroughInterceptor passThrough = new PassThroughInterceptor();
        SessionExpiryInterceptor sessionExpiry = new SessionExpiryInterceptor(
                context,
                handleUnauthorized
        );
        e4.b_2 loggingInterceptor = new e4.b_2();
        loggingInterceptor.b = 1;

        // interceptors run in the order they are added
        t_2 clientBuilder = new t_2();
        // Auth must stay first, so every later interceptor, the logger included, receives the
        // request with the Authorization header already added.
        clientBuilder.c_2.add(authInterceptor);
        // Session expiry inspects the response only after the rest of the chain has returned, so
        // it acts on the final status code.
        clientBuilder.c_2.add(sessionExpiry);
        clientBuilder.c_2.add(passThrough);
        clientBuilder.c_2.add(loggingInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.r = S3.b_2.b(15L, unit);
        clientBuilder.s = S3.b_2.b(15L, unit);
        u_2 client = new u_2(clientBuilder);

        String trimmed = baseUrl;
        // drop trailing slashes before appending the API path
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }

        F0.i_2 serviceBuilder = new F0.i_2(13);
        serviceBuilder.f(trimmed + "/api/parent/v1/");
        serviceBuilder.i = client;
        ((ArrayList) serviceBuilder.k).add(new i4.JsonConverterFactory(new Gson()));
        ParentApi api = (ParentApi) serviceBuilder.g().c(ParentApi.class);
        return api;
    }

    /**
     * Returns the active account's client, built on first use and cached by base URL.
     * Without an active account or base URL, the directory URL is used.
     */
    public static ParentApi getClient(Context context) {
        SavedAccount account = AccountStore.getActiveAccount(context);
        String baseUrl;
        // With the directory URL as fallback, "/api/parent/v1/" is still appended to it, and the
        // client is cached under the directory URL.
        if (account == null || (baseUrl = account.getBaseUrl()) == null) {
            baseUrl = "https://parent-portal.example/api/directory/v1/";
        }
        ParentApi api = clientCache.get(baseUrl);
        if (api == null) {
            // The lambda looks up the active account on each request. A cached client therefore
            // follows account switches that keep the same base URL.
            ParentApi created = createClient(context.getApplicationContext(), baseUrl, () -> {
                SavedAccount active = AccountStore
                        .getActiveAccount(context);
                return active != null ? active.getToken() : null;
            }, true);
            // Two threads can both miss the cache and build a client. putIfAbsent keeps whichever
            // was stored first, so every caller gets one instance per base URL.
            api = clientCache.putIfAbsent(baseUrl, created);
            if (api == null) {
                api = created;
            }
        }
        return api;
    }

    /**
     * Builds a non-cached {@link ParentApi} client for an account that isn't
     * necessarily active. A 401 on this client is returned as a normal error
     * response, not treated as a session expiry.
     */
    public static ParentApi getClientForAccount(Context context, SavedAccount account) {
        // account and its base URL must be non-null. Unlike getClient there is no fallback URL,
        // and createClient calls endsWith on it straight away.
        return createClient(
                context.getApplicationContext(),
                account.getBaseUrl(),
                new DynamicProvider(4, account),
                false
        );
    }
}

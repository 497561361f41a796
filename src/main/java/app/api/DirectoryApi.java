package app.api;

import com.lorvazo.parentapp.model.DirectoryResolveResponse;

import h4.d_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service for the directory's {@code resolve.php} endpoint, which takes
 * a Reference Code. Calls the directory host directly (see
 * {@link DirectoryClientProvider}), not via {@link ParentApi}, and sends no
 * bearer token.
 */
public interface DirectoryApi {
    /**
     * The path is relative and resolves under the directory base URL, which ends in a slash.
     */
    @GET("resolve.php")
    d_2<DirectoryResolveResponse> resolve(@Query("code") String code);
}

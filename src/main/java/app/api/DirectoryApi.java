package app.api;

import com.lorvazo.parentapp.model.DirectoryResolveResponse;

import h4.d_2;

import j4.t_2;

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
    @j4.f("resolve.php")
    d_2<DirectoryResolveResponse> resolve(@t_2("code") String code);
}

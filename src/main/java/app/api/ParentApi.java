/*
 * Declares the parent endpoints as paths relative to the base URL that ApiClients.createClient
 * builds, so a name such as children.php resolves under the account's host followed by
 * /api/parent/v1/. Every call goes through that client's interceptors, so AuthTokenInterceptor
 * adds the bearer token when one is present. Each method returns a d_2 typed with the response
 * class named in its signature.
 */
package app.api;

import R3.D_2;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import h4.d_2;

import com.lorvazo.parentapp.model.AnnouncementsResponse;
import com.lorvazo.parentapp.model.AttendanceResponse;
import com.lorvazo.parentapp.model.AuthResponse;
import com.lorvazo.parentapp.model.ChildrenResponse;
import com.lorvazo.parentapp.model.DeviceTokenRequest;
import com.lorvazo.parentapp.model.DiaryResponse;
import com.lorvazo.parentapp.model.FeeResponse;
import com.lorvazo.parentapp.model.LoginRequest;
import com.lorvazo.parentapp.model.MessageThreadsResponse;
import com.lorvazo.parentapp.model.MessagesResponse;
import com.lorvazo.parentapp.model.RegisterRequest;
import com.lorvazo.parentapp.model.ResultsResponse;
import com.lorvazo.parentapp.model.SendMessageResponse;
import com.lorvazo.parentapp.model.SimpleResponse;
import com.lorvazo.parentapp.model.TrendResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Body;
import retrofit2.http.GET;

/**
 * Retrofit service for the parent-app endpoints. See the model classes for each
 * endpoint's request/response shape.
 */
public interface ParentApi {
    /**
     * Sends no query parameters, unlike the per-student calls below, which pass the Reference Code
     * as the student query value.
     */
    @GET("children.php")
    d_2<ChildrenResponse> getChildren();

    @GET("attendance.php")
    d_2<AttendanceResponse> getAttendance(
            @Query("student") String referenceCode,
            @Query("limit") int limit
    );

    @GET("fee.php")
    d_2<FeeResponse> getFees(
            @Query("student") String referenceCode
    );

    @GET("diary.php")
    d_2<DiaryResponse> getDiary(
            @Query("student") String referenceCode,
            @Query("limit") int limit
    );

    @GET("results.php")
    d_2<ResultsResponse> getResults(
            @Query("student") String referenceCode
    );

    @GET("announcements.php")
    d_2<AnnouncementsResponse> getAnnouncements(
            @Query("limit") int limit
    );

    @GET("trends.php")
    d_2<TrendResponse> getTrends(
            @Query("student") String referenceCode
    );

    @POST("device_token.php")
    d_2<SimpleResponse> registerDeviceToken(
            @Body DeviceTokenRequest body
    );

    @GET("messages.php")
    d_2<MessagesResponse> getMessages(
            @Query("thread") int staffUserId,
            @Query("after_id") int afterId
    );

    @GET("message_threads.php")
    d_2<MessageThreadsResponse> getMessageThreads();

    /**
     * Multipart request. The four text fields are RequestBody parts named by their annotations.
     * The file part carries no name because a MultipartBody.Part brings its own part headers.
     */
    @Multipart
    @POST("message_send.php")
    d_2<SendMessageResponse> sendMessage(
            @Part("student") RequestBody studentRefCode,
            @Part("to") RequestBody staffUserId,
            @Part("text") RequestBody text,
            @Part("client_id") RequestBody clientId,
            @Part MultipartBody.Part file
    );

    /**
     * Returns the raw body type D_2 rather than a Gson-mapped model. ErrorMessages decodes error
     * bodies from this same type.
     */
    @GET("message_file.php")
    d_2<D_2> getMessageFile(
            @Query("id") int fileId
    );

    /**
     * SessionExpiryInterceptor skips paths ending in /login.php or /register.php. Rejected
     * credentials therefore come back as an ordinary error response and do not clear the session
     * or relaunch the app.
     */
    @POST("login.php")
    d_2<AuthResponse> login(@Body LoginRequest request);

    @POST("register.php")
    d_2<AuthResponse> register(@Body RegisterRequest request);

    @POST("logout.php")
    d_2<SimpleResponse> logout();


}

package app.api;

import R3.D_2;
import R3.r_2;
import R3.y_2;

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

import j4.l_2;
import j4.o_2;
import j4.q_2;
import j4.t_2;

/**
 * Retrofit service for the parent-app endpoints. See the model classes for each
 * endpoint's request/response shape.
 */
public interface ParentApi {
    /**
     * Paths have no leading slash, so they resolve under the base URL's /api/parent/v1/ path. A
     * leading slash would resolve from the host root instead.
     */
    @j4.f("children.php")
    d_2<ChildrenResponse> getChildren();

    /**
     * int query values can't be null, so limit, and afterId below, are always sent.
     */
    @j4.f("attendance.php")
    d_2<AttendanceResponse> getAttendance(
            @t_2("student") String referenceCode,
            @t_2("limit") int limit
    );

    @j4.f("fee.php")
    d_2<FeeResponse> getFees(
            @t_2("student") String referenceCode
    );

    @j4.f("diary.php")
    d_2<DiaryResponse> getDiary(
            @t_2("student") String referenceCode,
            @t_2("limit") int limit
    );

    @j4.f("results.php")
    d_2<ResultsResponse> getResults(
            @t_2("student") String referenceCode
    );

    @j4.f("announcements.php")
    d_2<AnnouncementsResponse> getAnnouncements(
            @t_2("limit") int limit
    );

    @j4.f("trends.php")
    d_2<TrendResponse> getTrends(
            @t_2("student") String referenceCode
    );

    @o_2("device_token.php")
    d_2<SimpleResponse> registerDeviceToken(
            @j4.a_2 DeviceTokenRequest body
    );

    @j4.f("messages.php")
    d_2<MessagesResponse> getMessages(
            @t_2("thread") int staffUserId,
            @t_2("after_id") int afterId
    );

    @j4.f("message_threads.php")
    d_2<MessageThreadsResponse> getMessageThreads();

    @l_2
    @o_2("message_send.php")
    d_2<SendMessageResponse> sendMessage(
            @q_2("student") y_2 studentRefCode,
            @q_2("to") y_2 staffUserId,
            @q_2("text") y_2 text,
            @q_2("client_id") y_2 clientId,
            @q_2 r_2 file
    );

    @j4.f("message_file.php")
    d_2<D_2> getMessageFile(
            @t_2("id") int fileId
    );

    /**
     * SessionExpiryInterceptor matches the login.php and register.php paths, so renaming either
     * endpoint changes which 401s trigger a relaunch.
     */
    @o_2("login.php")
    d_2<AuthResponse> login(@j4.a_2 LoginRequest request);

    @o_2("register.php")
    d_2<AuthResponse> register(@j4.a_2 RegisterRequest request);

    /**
     * logout.php is not excluded from session-expiry handling. On the active-account client, a 401
     * here relaunches the app.
     */
    @o_2("logout.php")
    d_2<SimpleResponse> logout();


}

/*
 * Downloads each saved account's data and caches every successful response in AccountCache under
 * that account's key. The children list is fetched first. Only when it is present and ok are the
 * children cached and, for each child with a non-blank admission number, fee, attendance, results
 * and diary data fetched, followed by one announcements request. Each of these later requests has
 * its own try block, so one failure is logged and the rest still run. refresh throttles how often
 * a background task is queued on the single-thread executor, using lastRefreshMillis as shared
 * state.
 */
package i3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvazo.parentapp.model.AnnouncementsResponse;
import com.lorvazo.parentapp.model.AttendanceResponse;
import com.lorvazo.parentapp.model.Child;
import com.lorvazo.parentapp.model.ChildrenResponse;
import com.lorvazo.parentapp.model.DiaryResponse;
import com.lorvazo.parentapp.model.FeeResponse;
import com.lorvazo.parentapp.model.ResultsResponse;
import com.lorvazo.parentapp.model.SavedAccount;

import app.api.ApiClients;
import app.api.ParentApi;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.session.AccountStore;

import kotlin.text.StringsKt;

public final class DataSyncer {
    /**
     * With one worker thread, queued refresh tasks run one after another and never overlap.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Time of the last accepted refresh; volatile so a write made on one thread is seen by others.
     * Starting at zero lets the first unforced call pass the throttle.
     */
    public static volatile long lastRefreshMillis = 0;

    /**
     * A failure for one account, including an IOException from its children request, is logged,
     * and the loop moves on to the next account.
     */
    public static void refreshAllAccounts(Context context) {
        for (SavedAccount account : AccountStore.getSavedAccounts(context)) {
            try {
                cacheAccountData(context, account);
            } catch (Throwable t) {
                k1.a_2.d(t);
            }
        }
    }

    /**
     * Errors from getting the client or from the children request propagate to the caller. If the
     * children response is missing or not ok, nothing at all is cached for the account, not even
     * announcements.
     */
    public static void cacheAccountData(Context context, SavedAccount account) throws IOException {
        ParentApi client = ApiClients.getClientForAccount(context, account);
        ChildrenResponse childrenResponse = (ChildrenResponse) client.getChildren().a().b;
        // A response counts only when it is non-null and getOk() is true; the same test is applied
        // to every later response.
        ChildrenResponse resultSummary = (childrenResponse != null && childrenResponse.getOk()) ? childrenResponse : null;
        if (resultSummary != null) {
            ChildrenResponse cr = resultSummary;
            // The whole children response is cached under "children" before any per-child request
            // runs.
            AccountCache.putValueForAccount(context, account.getAccountKey(), "children", resultSummary);
            for (Child child : (Iterable<Child>) ((ChildrenResponse) cr).getChildren()) {
                String adm = child.getAdmissionNo();
                // Children for which StringsKt.isBlank(adm) is true are skipped entirely.
                if (!StringsKt.isBlank(adm)) {
                    // Each endpoint is isolated, so a failing fee call does not stop attendance,
                    // results or diary for this child, nor later children.
                    try {
                        FeeResponse feeResp = (FeeResponse) client.getFees(adm).a().b;
                        FeeResponse feeResult = (feeResp != null && feeResp.getOk()) ? feeResp : null;
                        if (feeResult != null) {
                            // Example: admission number "A12" is cached under "fee:A12"; the other
                            // per-child keys follow the same pattern.
                            AccountCache.putValueForAccount(context, account.getAccountKey(), "fee:" + adm, feeResult);
                        }
                    } catch (Throwable t) {
                        k1.a_2.d(t);
                    }
                    try {
                        AttendanceResponse attendanceResp = (AttendanceResponse) client.getAttendance(adm, 90).a().b;
                        AttendanceResponse attResult = (attendanceResp != null && attendanceResp.getOk()) ? attendanceResp : null;
                        if (attResult != null) {
                            AccountCache.putValueForAccount(context, account.getAccountKey(), "attendance:" + adm, attResult);
                        }
                    } catch (Throwable t2) {
                        k1.a_2.d(t2);
                    }
                    try {
                        ResultsResponse resultsResp = (ResultsResponse) client.getResults(adm).a().b;
                        ResultsResponse resultsResult = (resultsResp != null && resultsResp.getOk()) ? resultsResp : null;
                        if (resultsResult != null) {
                            AccountCache.putValueForAccount(context, account.getAccountKey(), "results:" + adm, resultsResult);
                        }
                    } catch (Throwable t3) {
                        k1.a_2.d(t3);
                    }
                    try {
                        DiaryResponse diaryResp = (DiaryResponse) client.getDiary(adm, 30).a().b;
                        DiaryResponse diaryResult = (diaryResp != null && diaryResp.getOk()) ? diaryResp : null;
                        if (diaryResult != null) {
                            AccountCache.putValueForAccount(context, account.getAccountKey(), "diary:" + adm, diaryResult);
                        }
                    } catch (Throwable t4) {
                        k1.a_2.d(t4);
                    }
                }
            }
            // Fetched once per account after the children loop, and only when the children
            // response was ok.
            try {
                AnnouncementsResponse announcementsResp = (AnnouncementsResponse) client.getAnnouncements(30).a().b;
                AnnouncementsResponse ann = (announcementsResp != null && announcementsResp.getOk()) ? announcementsResp : null;
                if (ann != null) {
                    AccountCache.putValueForAccount(context, account.getAccountKey(), "announcements", ann);
                }
            } catch (Throwable t5) {
                k1.a_2.d(t5);
            }
        }
    }

    public static void refresh(Context ctx, boolean force, B3.a_2 listener) {
        long now = System.currentTimeMillis();
        // Unforced refreshes run at most once every three minutes
        if (force || now - lastRefreshMillis >= 180000) {
            // Updated before the task is queued, so the three-minute window starts at scheduling,
            // not at completion.
            lastRefreshMillis = now;
            // The task gets only the application context, which lives as long as the process,
            // never ctx itself.
            Context appCtx = ctx.getApplicationContext();
            // The listener and application context are wrapped in a C.n_2 task on the executor;
            // refresh returns immediately without waiting.
            executor.execute(new C.n_2(listener, 11, appCtx));
        }
    }
}

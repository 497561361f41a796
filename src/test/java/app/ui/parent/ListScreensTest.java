/*
 * Runs each list fragment inside the e.i_2 activity against a SchoolServer, checking what the
 * screens show online, from the saved copy when offline, after a 401 answer and with no child
 * selected. signIn logs in over HTTP with OkHttp, stores the returned token as the saved account
 * and selects a child in AppSession.selection, all before the activity is built. open then hosts a
 * fragment and waits for its progress indicator to hide, and texts flattens a row into
 * pipe-separated text that assertions match with contains and regular expressions.
 */
package app.ui.parent;

import com.google.gson.Gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvazo.parentapp.model.Child;
import com.lorvazo.parentapp.model.SavedAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Function;

import app.databinding.FragmentListBinding;
import app.session.AccountStore;
import app.session.AppSession;
import app.session.ChildSelection;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.SchoolServer;

/** The list screens against the school server stand-in, with their offline, 401 and no-child branches. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private SchoolServer server;
    private Context ctx;
    private e.i_2 activity;

    @Before
    public void signIn() throws Exception {
        server = SchoolServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
        String school = server.schoolUrl("GFS2024");
        // The token is fetched straight from login.php rather than through the sign-in screens, so
        // every test starts already signed in.
        String login = new OkHttpClient().newCall(new Request.Builder().url(school + "/api/parent/v1/login.php")
                .post(RequestBody.create("{\"identifier\":\"03001234567\",\"password\":\"secret123\"}",
                        MediaType.get("application/json"))).build()).execute().body().string();
        String token = com.google.gson.JsonParser.parseString(login).getAsJsonObject().get("token").getAsString();
        AccountStore.saveAccount(ctx, new SavedAccount(school, token, 1, "Imran Hussain", "Greenfield", null, 0));
        select("GF-1001");
        activity = Robolectric.buildActivity(e.i_2.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void select(String adm) {
        // A null admission number clears the selection; otherwise a Child holding only that
        // admission number is parsed from JSON and wrapped in a ChildSelection.
        AppSession.selection = adm == null ? null
                : new ChildSelection(new Gson().fromJson("{\"admission_no\":\"" + adm + "\"}", Child.class));
    }

    /** Shows the fragment, then waits for its answer: the progress indicator is hidden again. */
    private <F extends Fragment> F open(F fragment, Function<F, FragmentListBinding> binding) throws Exception {
        // Gives the activity a new container with the fixed id 4242 so replace has a known target;
        // each call discards the previous content view.
        FrameLayout box = new FrameLayout(activity);
        box.setId(4242);
        activity.setContentView(box);
        activity.getSupportFragmentManager().beginTransaction().replace(4242, fragment).commit();
        // The load counts as finished once progress is no longer VISIBLE, whether it ended in
        // rows, an empty message or an error.
        await(() -> binding.apply(fragment).progress.getVisibility() != View.VISIBLE);
        return fragment;
    }

    private static void await(java.util.function.BooleanSupplier done) throws Exception {
        // Polls up to 200 times with 25 ms sleeps, about five seconds, idling the main looper each
        // round so posted results are delivered; the final assert fails the test on timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String texts(View v) {
        // TextView is checked first, so a Chip counts by its own text; each text ends with a pipe,
        // so "|Present|" matches a whole value and not part of one.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // Other groups are walked depth first in child order, which keeps the order of the fields
        // within a row.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static ViewGroup rows(FragmentListBinding b) {
        return (ViewGroup) b.recyclerView;
    }

    private static String empty(FragmentListBinding b) {
        // Returns the empty message only while the empty layout is visible, and null otherwise, so
        // assertNull means the screen is not in its empty state.
        return b.emptyLayout.getVisibility() == View.VISIBLE ? ((TextView) b.emptyText).getText().toString() : null;
    }

    @Test
    public void attendanceShowsCodeChipsAndTimes() throws Exception {
        AttendanceFragment f = open(new AttendanceFragment(), x -> x.binding);
        String all = texts(rows(f.binding));
        // Six attendance rows are expected for the first selected child.
        assertEquals(6, rows(f.binding).getChildCount());
        assertTrue(all, all.contains("|Present|") && all.contains("|Absent|") && all.contains("|Leave|"));
        assertTrue(all, all.contains("In: ") && all.contains("Out: "));
    }

    @Test
    public void feesShowRowsAndATapShowsTheRecord() throws Exception {
        FeesFragment f = open(new FeesFragment(), x -> x.binding);
        View row = rows(f.binding).getChildAt(0);
        String text = texts(row);
        assertTrue(text, text.contains("Challan #") && text.contains("PKR ") && text.matches(".*\\|(Paid|Partial|Unpaid)\\|.*"));
        row.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title is "Challan #" followed by the number; substring(9) drops those nine
        // characters, and the number left must also appear in the tapped row.
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("Challan #"));
        assertTrue(text.contains(shadowOf(dialog).getTitle().toString().substring(9)));
    }

    @Test
    public void diaryShowsSubjectDateAndTextAndReloadsOnPull() throws Exception {
        DiaryFragment f = open(new DiaryFragment(), x -> x.binding);
        ((SwipeRefreshLayout) f.binding.swipeRefresh).pull();
        await(() -> !((SwipeRefreshLayout) f.binding.swipeRefresh).isRefreshing());
        assertEquals(2, server.requests().stream().filter(r -> r.contains("diary.php")).count());
        assertTrue(rows(f.binding).getChildCount() > 0);
        // A diary row flattens to subject, date and text; splitting on the pipe leaves three
        // parts, and the middle one must have the four-digit, two-digit, two-digit date shape.
        String[] parts = texts(rows(f.binding).getChildAt(0)).split("\\|");
        assertEquals(3, parts.length);
        assertTrue(parts[1], parts[1].matches("\\d{4}-\\d\\d-\\d\\d"));
    }

    @Test
    public void resultsStartCollapsedAndATapExpandsASubject() throws Exception {
        ChildResultsFragment f = open(new ChildResultsFragment(), x -> x.binding);
        ViewGroup list = rows(f.binding);
        int headers = list.getChildCount();
        String first = texts(list.getChildAt(0));
        // A header reads "Subject (n)|p%|Total: a / b|"; n is pulled out so the tap is expected to
        // add exactly n rows.
        assertTrue(first, first.matches("[^|]+ \\((\\d+)\\)\\|\\d+%\\|Total: \\d+ / \\d+\\|"));
        int count = Integer.parseInt(first.replaceAll(".*\\((\\d+)\\).*", "$1"));
        list.getChildAt(0).performClick();
        assertEquals(headers + count, list.getChildCount());
        assertTrue(texts(list.getChildAt(1)).matches(".*\\|(Pass|Fail)\\|.*"));
    }

    @Test
    public void announcementsShowAndTheNewestIdIsSeen() throws Exception {
        AnnouncementsFragment f = open(new AnnouncementsFragment(), x -> x.binding);
        assertEquals(3, rows(f.binding).getChildCount());
        assertTrue(texts(f.binding.recyclerView).contains("2026-12-12|Winter vacation"));
        // Showing the list stores 3 as the saved account's last seen announcement id.
        assertEquals(3, AccountStore.getAccount(ctx).getLastSeenAnnouncementId());
    }

    @Test
    public void offlineShowsTheSavedCopyWithItsToastElseTheError() throws Exception {
        AttendanceFragment f = open(new AttendanceFragment(), x -> x.binding);
        String online = texts(f.binding.recyclerView);
        server.stop();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) f.binding.refreshLayout;
        // With the server stopped the pull fails, so the list keeps the saved copy of the earlier
        // answer and says so in a toast.
        swipe.pull();
        await(() -> !swipe.isRefreshing());
        assertEquals(online, texts(f.binding.recyclerView));
        assertEquals("Offline - showing last saved attendance.", ShadowToast.getTextOfLatestToast());

        // GF-1002 was never loaded, so there is no saved copy and the connection error goes to the
        // empty text instead.
        select("GF-1002");
        f.loadAttendance();
        await(() -> f.binding.progress.getVisibility() != View.VISIBLE);
        assertTrue(empty(f.binding), empty(f.binding).startsWith("Could not reach the server: "));
    }

    @Test
    public void unauthorizedShowsTheServersMessageNotTheSavedCopy() throws Exception {
        ChildResultsFragment f = open(new ChildResultsFragment(), x -> x.binding);
        assertNull(empty(f.binding));
        // Replacing the token with one the server does not know makes the next request answer 401.
        AccountStore.updateAccount(ctx, AccountStore.getAccount(ctx).getAccountKey(),
                a -> new SavedAccount(a.getBaseUrl(), "bad-token", 1, a.getParentName(), a.getSchoolLabel(), null, 0));
        f.loadResults();
        await(() -> f.binding.progress.getVisibility() != View.VISIBLE);
        // A 401 shows the server's message in the empty text and does not fall back to the saved
        // copy, so no offline toast appears.
        assertEquals("Session expired. Please sign in again.", empty(f.binding));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noChildSelectedMakesNoRequest() throws Exception {
        select(null);
        DiaryFragment f = open(new DiaryFragment(), x -> x.binding);
        // With no selection the fragment shows its message without ever calling diary.php.
        assertEquals("No child selected.", empty(f.binding));
        assertFalse(server.requests().toString().contains("diary.php"));
    }
}

/*
 * Checks what ChildDashboardFragment shows for the child chosen through AppSession.selection:
 * attendance counts, fee balance and status, the exam trend card, the empty view, and the
 * fallbacks when the server is unreachable or rejects the token. setUp signs the seeded parent in
 * through the app's client, saves the account and fetches its children. open can then pick a child
 * by index and wait until the dashboard's refresh finishes. Offline cases stop the server mid-test
 * and rely on what earlier opens or AccountCache left saved.
 */
package app.ui.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiClients;
import app.databinding.ChildDashboardBinding;
import app.session.AccountStore;
import app.session.AppSession;
import app.session.ChildSelection;

import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.AuthResponse;
import com.lorvazo.parentapp.model.Child;
import com.lorvazo.parentapp.model.ChildrenResponse;
import com.lorvazo.parentapp.model.LoginRequest;
import com.lorvazo.parentapp.model.SavedAccount;
import com.lorvazo.parentapp.model.TrendResponse;
import com.lorvazo.parentapp.ui.MainActivity;

import i3.AccountCache;

import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChildDashboardFragmentTest {
    private SchoolServer server;
    private Context ctx;
    private List<Child> children;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
        String url = server.schoolUrl("GFS2024");
        AuthResponse auth = (AuthResponse) ApiClients.createClient(ctx, url, () -> null, false)
                .login(new LoginRequest("03001234567", "secret123")).a().b;
        AccountStore.saveAccount(ctx, new SavedAccount(url, auth.getToken(), auth.getParent().getId(),
                auth.getParent().getName(), "Greenfield Public School", null, 0));
        children = ((ChildrenResponse) ApiClients.getClient(ctx).getChildren().a().b).getChildren();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Unlike ChatTestSupport.waitFor, this checks before each wait and allows 8 seconds, failing
     * with "timed out" once the deadline passes.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Shows the dashboard for a child (index into the seed parent's children, -1 = none) and waits for its answers. */
    private ChildDashboardBinding open(int index) throws InterruptedException {
        // -1 leaves the selection null, which the second test expects to show as the empty view.
        AppSession.selection = index < 0 ? null : new ChildSelection(children.get(index));
        e.i_2 host = Robolectric.buildActivity(e.i_2.class).setup().get();
        ChildDashboardFragment f = new ChildDashboardFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commit();
        await(() -> !f.binding.swipeRefresh.isRefreshing());
        return f.binding;
    }

    /**
     * Counts are joined as present/absent/leave, so 4/1/1 means four present, one absent and one
     * on leave.
     */
    private static void assertSections(ChildDashboardBinding b, String counts, String balance, String chip) {
        assertEquals(counts, text(b.tvPresent) + "/" + text(b.tvAbsent) + "/" + text(b.tvLeave));
        assertEquals(balance, text(b.tvFeeBalance));
        assertEquals(chip, text(b.chipFeeStatus));
    }

    @Test
    public void dashboardShowsTheChildAndTheFeesCardOpensFees() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment[] shown = new Fragment[1];
        // The main screen must open the dashboard on its own, so the wait covers the fragment
        // appearing, getting its binding and finishing its refresh.
        await(() -> (shown[0] = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                instanceof ChildDashboardFragment && ((ChildDashboardFragment) shown[0]).binding != null
                && !((ChildDashboardFragment) shown[0]).binding.swipeRefresh.isRefreshing());
        ChildDashboardBinding b = ((ChildDashboardFragment) shown[0]).binding;
        assertEquals("A", text(b.avatarInitial));
        assertEquals("Ali Hussain", text(b.childName));
        assertEquals("5 - B", text(b.childDetails));
        assertEquals("Admission No: GF-1001", text(b.admissionNo));
        assertSections(b, "4/1/1", "PKR 7000", "Unpaid");
        assertEquals(View.VISIBLE, b.cardTrend.getVisibility());
        assertEquals("\u25b2 Improving since last exam", text(b.tvTrendLabel));
        // The chart must plot the server's own trend data: term names as labels, overall marks as
        // values and the class average as the comparison line.
        TrendResponse trend = (TrendResponse) ApiClients.getClient(ctx).getTrends("GF-1001").a().b;
        TrendChartView chart = (TrendChartView) b.trendChart.getChildAt(0);
        assertEquals(trend.getTerms(), chart.labels);
        assertEquals(trend.getOverall(), chart.values);
        assertEquals(trend.getClassAvg(), chart.compareValues);

        // Laying the window out at 480 by 1400 and drawing it writes a screenshot to
        // target/dashboard.png; the stream fails if that directory is missing.
        View screen = a.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 1400);
        Bitmap bitmap = Bitmap.createBitmap(480, 1400, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Tapping the fees card must replace the dashboard in the main container with
        // FeesFragment.
        b.feesCard.performClick();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FeesFragment);
    }

    @Test
    public void oneExamTermHasNoTrendCardAndNoChildShowsTheEmptyView() throws Exception {
        ChildDashboardBinding b = open(1);
        assertEquals("Zara Hussain", text(b.childName));
        // The second child has a single exam term, too few for a trend, so the card is hidden.
        assertEquals(View.GONE, b.cardTrend.getVisibility());

        b = open(-1);
        assertEquals(View.VISIBLE, b.emptyView.getVisibility());
        assertEquals(View.GONE, b.contentLayout.getVisibility());
        // With no child, pull-to-refresh is disabled as well as the content hidden.
        assertFalse(b.swipeRefresh.isEnabled());
    }

    @Test
    public void offlineShowsTheSavedCopyElseZeros() throws Exception {
        // The first open, while online, saves the first child's answers; after the server stops,
        // the same child shows them again with the offline toast.
        open(0);
        server.stop();
        ChildDashboardBinding b = open(0);
        assertSections(b, "4/1/1", "PKR 7000", "Unpaid");
        assertEquals(View.VISIBLE, b.cardTrend.getVisibility());
        assertEquals("Offline - showing last saved data.", ShadowToast.getTextOfLatestToast());

        // The second child was never opened in this test, so nothing is saved and every field
        // falls back to zero or No data.
        b = open(1);
        assertSections(b, "0/0/0", "PKR 0", "No data");
    }

    @Test
    public void unauthorizedDoesNotUseTheSavedCopy() throws Exception {
        open(0);
        // Logging out on the server makes the token invalid. The next open must show zeros and no
        // offline toast rather than the copy saved by the first open; resetting toasts first keeps
        // earlier ones from counting.
        ApiClients.getClient(ctx).logout().a();
        ShadowToast.reset();
        ChildDashboardBinding b = open(0);
        assertSections(b, "0/0/0", "PKR 0", "No data");
        assertEquals(View.GONE, b.cardTrend.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trendLabelFollowsTheSavedTrendWithTwoTerms() throws Exception {
        server.stop();
        String[][] cases = {{"Steady", "\u25a0 Steady since last exam"},
                {"Declining", "\u25bc Needs attention since last exam"}};
        for (String[] c : cases) {
            // Seeds the saved trend under "trends:" plus the second child's admission number, with
            // two terms, enough for the card, and checks that each label maps to its symbol and
            // wording.
            AccountCache.putValue(ctx, "trends:GF-1002", AccountCache.gson.fromJson("{\"ok\":true,\"terms\":[\"Mid\",\"Final\"],"
                    + "\"class_avg\":[60,61],\"overall\":[70,69],\"label\":\"" + c[0] + "\",\"subjects\":[]}", TrendResponse.class));
            ChildDashboardBinding b = open(1);
            assertEquals(View.VISIBLE, b.cardTrend.getVisibility());
            assertEquals(c[1], text(b.tvTrendLabel));
        }
    }

    @Test
    public void chartPositionsSpreadAndClamp() {
        // Four points spread over 30 to 330 sit 100 apart, so index 1 lands at 130; a single point
        // sits in the middle, at 180.
        assertEquals(130f, TrendChartView.xPosition(30, 330, 4, 1), 0.001f);
        assertEquals(180f, TrendChartView.xPosition(30, 330, 1, 0), 0.001f);
        // Value 100 maps to the top, 18; 150 clamps there too, and -5 clamps to the bottom, 218.
        assertEquals(18f, TrendChartView.yPosition(18, 218, 100), 0.001f);
        assertEquals(18f, TrendChartView.yPosition(18, 218, 150), 0.001f);
        assertEquals(218f, TrendChartView.yPosition(18, 218, -5), 0.001f);
    }
}

/*
 * Drives the thread list screen of a signed-in MainActivity against a SchoolServer started on a
 * free port before each test and stopped after it. Each test signs in through
 * ChatTestSupport.signedIn, shows a new ExamResultsFragment with showThreads, and reads rows back
 * by view id, while waitFor polls until asynchronous loads settle. The tests cover one thread row
 * and opening its ChatFragment, starting a new thread from the recipient dialog and sending the
 * first text, and falling back to the saved list once the server is stopped.
 */
package app.ui.parent;

import static app.ui.parent.ChatTestSupport.shown;
import static app.ui.parent.ChatTestSupport.signedIn;
import static app.ui.parent.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/** The message threads list, "＋ New" and the offline copy. */
@RunWith(RobolectricTestRunner.class)
public class ExamResultsFragmentTest {
    private SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, so the server never depends on a fixed one being
        // available.
        server = SchoolServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns once the refresh indicator is no longer spinning, which is the signal these tests
     * use that the thread list load is over, whether it succeeded or failed.
     */
    private static ExamResultsFragment showThreads(MainActivity activity) throws Exception {
        ExamResultsFragment fragment = new ExamResultsFragment();
        activity.showFragment(fragment);
        waitFor(() -> !((SwipeRefreshLayout) fragment.binding.refresh).isRefreshing());
        return fragment;
    }

    @Test
    public void threadRowShowsChildRecipientPreviewTimeBadgeAndOpensTheChat() throws Exception {
        MainActivity activity = signedIn(server, "03001234567", "secret123");
        // The dashboard shown first sums the unread messages from the same answer.
        TextView dashboardRow = activity.findViewById(R.id.tv_messages);
        // Waiting for the dashboard text first makes sure its load has finished before the screen
        // is swapped for the thread list.
        waitFor(() -> "Messages: 2 unread".equals(dashboardRow.getText().toString()));
        ExamResultsFragment fragment = showThreads(activity);

        assertEquals("Messages and photos are deleted 30 days after they are sent. The school may review messages.",
                ((TextView) fragment.binding.notice).getText().toString());
        assertEquals(View.GONE, ((View) fragment.binding.emptyText).getVisibility());
        // The first child of the list is the first thread; its title joins the child's name and
        // the recipient role with a bullet, and its badge shows that thread's unread count, which
        // matches the dashboard's total of 2.
        View row = ((RecyclerView) fragment.binding.messageText).getChildAt(0);
        assertEquals("Ali Hussain \u2022 Class Teacher", text(row, R.id.tv_title));
        assertEquals("Please send his art file tomorrow.", text(row, R.id.tv_preview));
        assertEquals("2026-12-11 09:30", text(row, R.id.tv_time));
        assertEquals("2", text(row, R.id.badge_unread));
        assertEquals(View.VISIBLE, row.findViewById(R.id.badge_unread).getVisibility());

        // Tapping a row opens a ChatFragment for that thread's id, carrying the row's title over.
        row.performClick();
        ChatFragment chat = (ChatFragment) shown(activity);
        assertEquals(1, chat.threadId);
        assertEquals("Ali Hussain \u2022 Class Teacher", chat.binding.title.getText().toString());
    }

    @Test
    public void newMessageToTheOfficeStartsAThreadShownAsOwnLastText() throws Exception {
        MainActivity activity = signedIn(server, "03111234567", "pass1234");
        ExamResultsFragment fragment = showThreads(activity);
        // This parent has no threads yet, so the empty text is visible and points to the ＋ New
        // button.
        assertEquals(View.VISIBLE, ((View) fragment.binding.emptyText).getVisibility());
        assertTrue(((TextView) fragment.binding.emptyText).getText().toString().contains("\uff0b New"));

        // One child, so the recipients are offered at once: the class teacher (named), then the office.
        activity.findViewById(R.id.btn_new_message).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Omar Malik \u2022 Class Teacher (Ms. Ayesha Khan)", dialog.getListView().getAdapter().getItem(0).toString());
        assertEquals("Omar Malik \u2022 School Office", dialog.getListView().getAdapter().getItem(1).toString());
        // Item 1 is the school office, the second entry in the order given above.
        shadowOf(dialog).clickOnItem(1);

        ChatFragment chat = (ChatFragment) shown(activity);
        // Thread id 0 means the chat has no thread on the server yet and holds no messages; the
        // first send creates the thread, after which threadId holds a positive id.
        assertEquals(0, chat.threadId);
        assertEquals("Omar Malik \u2022 School Office", chat.binding.title.getText().toString());
        assertEquals(0, chat.adapter.getItemCount());
        ((EditText) chat.binding.messageInput).setText("Is the school open on Friday?");
        ((View) chat.binding.sendButton).performClick();
        waitFor(() -> chat.adapter.getItemCount() == 1);
        assertTrue(chat.threadId > 0);

        // Reloading the list shows the new thread with the parent's own last text prefixed by
        // "You: " and no unread badge, since nothing in it is unread.
        ExamResultsFragment again = showThreads(activity);
        View row = ((RecyclerView) again.binding.messageText).getChildAt(0);
        assertEquals("Omar Malik \u2022 School Office", text(row, R.id.tv_title));
        assertEquals("You: Is the school open on Friday?", text(row, R.id.tv_preview));
        assertEquals(View.GONE, row.findViewById(R.id.badge_unread).getVisibility());
    }

    @Test
    public void retryWithTheServerDownShowsTheSavedThreadsAndSaysSo() throws Exception {
        MainActivity activity = signedIn(server, "03001234567", "secret123");
        ExamResultsFragment fragment = showThreads(activity);
        // The first load has already saved this parent's single thread; stopping the server makes
        // the retry's request fail.
        server.stop();

        ((View) fragment.binding.retryButton).performClick();
        // A failed retry stops the spinner, shows the offline toast and keeps the saved thread in
        // the list instead of showing the empty text.
        waitFor(() -> "Offline - showing last saved messages.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwipeRefreshLayout) fragment.binding.refresh).isRefreshing());
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals(View.GONE, ((View) fragment.binding.emptyText).getVisibility());
    }
}

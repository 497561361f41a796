/*
 * Drives ChatFragment for thread 1 inside the signed-in main screen against a local school server,
 * checking how it loads, polls, sends and attaches photos. The setup signs in, opens the thread
 * and waits until the three seeded messages are listed. send types into the input, taps send and
 * waits for the fragment's sending flag to drop, while item reads the adapter's list. Server
 * request logs and stored texts are compared with what the adapter shows, so each test checks both
 * sides of every exchange.
 */
package app.ui.parent;

import static app.ui.parent.ChatTestSupport.shown;
import static app.ui.parent.ChatTestSupport.signedIn;
import static app.ui.parent.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.ChatMessage;
import com.lorvazo.parentapp.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import server.SchoolServer;

/** The chat of one thread, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatFragmentTest {
    /**
     * Request line for fetching thread 1; tests append the after_id they expect, so MESSAGES + 0
     * is the first load.
     */
    private static final String MESSAGES = "GET /schools/greenfield/api/parent/v1/messages.php?thread=1&after_id=";
    private SchoolServer server;
    private MainActivity activity;
    private ChatFragment chat;

    @Before
    public void openTheClassTeacherThread() throws Exception {
        server = SchoolServer.start(0);
        activity = signedIn(server, "03001234567", "secret123");
        activity.openMessageThread(1, "Ali Hussain \u2022 Class Teacher", "GF-1001", "class_teacher");
        chat = (ChatFragment) shown(activity);
        // The thread starts with three messages, so later counts build on 3.
        waitFor(() -> chat.adapter.getItemCount() == 3);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void send(String text) throws Exception {
        ((EditText) chat.binding.messageInput).setText(text);
        ((View) chat.binding.sendButton).performClick();
        // Returning only once sending is false stops the asserts that follow from racing the
        // network reply.
        waitFor(() -> !chat.sending);
    }

    private ChatMessage item(int position) {
        return (ChatMessage) chat.adapter.items.get(position);
    }

    @Test
    public void sentTextJoinsOnceAndTheNextPollBringsTheSchoolsAnswer() throws Exception {
        assertTrue(server.requests().contains(MESSAGES + 0));
        // The surrounding spaces must be trimmed both in the shown message and in what the server
        // stores, and the input must be cleared.
        send("  Sure, it is in his bag.  ");
        assertEquals(4, chat.adapter.getItemCount());
        assertTrue(item(3).getMine());
        assertEquals("Sure, it is in his bag.", item(3).getText());
        assertEquals("", ((EditText) chat.binding.messageInput).getText().toString());
        assertTrue(server.messageTexts("GFS2024", 1).contains("Sure, it is in his bag."));

        server.addStaffMessage("GFS2024", 1, "Thank you.");
        // Advancing the clock 20 seconds lets the next poll run; that poll must ask after the id
        // of the message just sent, so the sent message itself moved the cursor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor(() -> chat.adapter.getItemCount() == 5);
        assertTrue(server.requests().contains(MESSAGES + item(3).getId()));
        assertEquals("Thank you.", item(4).getText());

        // A pull asks again after the newest message and adds nothing twice.
        ((SwipeRefreshLayout) chat.binding.refreshLayout).pull();
        waitFor(() -> !((SwipeRefreshLayout) chat.binding.refreshLayout).isRefreshing());
        assertTrue(server.requests().contains(MESSAGES + item(4).getId()));
        assertEquals(5, chat.adapter.getItemCount());
    }

    @Test
    public void refreshAsksAfterTheHighestLoadedIdNotTheLast() throws Exception {
        Gson gson = new Gson();
        List<Object> loaded = new ArrayList<>();
        for (int id : new int[]{5, 9, 7}) {
            loaded.add(gson.fromJson("{\"id\":" + id + ",\"text\":\"t\",\"at\":\"2026-12-11T09:30:00\"}", ChatMessage.class));
        }
        chat.adapter.items = loaded;
        // With ids 5, 9 and 7 loaded, the refresh must ask after 9, the highest, not after 7, the
        // last in the list; nothing newer comes back, so the count stays 3.
        chat.loadMessages(false);
        waitFor(() -> server.requests().contains(MESSAGES + 9));
        assertEquals(3, chat.adapter.getItemCount());

        // Messages already shown are skipped when a later answer repeats them.
        chat.adapter.appendNewItems(List.of(loaded.get(1), gson.fromJson("{\"id\":11,\"text\":\"new\",\"at\":\"2026-12-11T09:31:00\"}", ChatMessage.class)));
        assertEquals(4, chat.adapter.getItemCount());
        assertEquals(11, item(3).getId());
    }

    @Test
    public void aRetriedSendWithTheSameClientIdIsStoredAndShownOnce() throws Exception {
        // Forcing the same client id before each send mimics a retry: the server keeps one copy
        // and the list grows by one. The id is cleared once a send ends, which is why it is set
        // again before the second send.
        chat.clientMessageId = "retry-1";
        send("Only once");
        chat.clientMessageId = "retry-1";
        send("Only once");
        assertEquals(4, chat.adapter.getItemCount());
        assertEquals(1, Collections.frequency(server.messageTexts("GFS2024", 1), "Only once"));
        assertNull(chat.clientMessageId);
    }

    @Test
    public void pickedPhotoIsSentAsAJpegPartWithOrWithoutTextAndShownAsAnImage() throws Exception {
        // A 40 by 30 red PNG in the cache directory is the file the picker hands back.
        File picked = new File(activity.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((View) chat.binding.attachButton).performClick();
        // Tapping attach must start a content picker limited to images; the test then delivers the
        // result directly with the file's URI.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> chat.photoFile != null);
        File prepared = chat.photoFile;
        byte[] jpeg = Files.readAllBytes(prepared.toPath());
        // The prepared file starts with FF D8, the JPEG start marker, so the PNG was re-encoded
        // rather than copied.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals(View.VISIBLE, chat.binding.photoStatus.getVisibility());

        // Empty text still sends the photo as one message with an attachment; the prepared file is
        // then deleted and the status hidden.
        send("");
        assertEquals(4, chat.adapter.getItemCount());
        assertTrue(item(3).getHasAttachment());
        assertFalse(prepared.exists());
        assertEquals(View.GONE, chat.binding.photoStatus.getVisibility());
        waitFor(() -> image(3).getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) image(3).getDrawable()).getBitmap();
        // The shown image keeps the 40-pixel width, and the body text view is hidden because the
        // message has no text.
        assertEquals(40, shown.getWidth());
        assertEquals(View.GONE, ((RecyclerView) chat.binding.recyclerView).getChildAt(3).findViewById(R.id.tv_body).getVisibility());

        // With text, the text part and the photo part are stored as one message.
        ((View) chat.binding.attachButton).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> chat.photoFile != null);
        send("His art file");
        assertTrue(item(4).getHasAttachment());
        // The server keeps texts in order, so index 4 is this second photo message, after the
        // three first messages and the first photo.
        assertTrue(server.messageTexts("GFS2024", 1).get(4).startsWith("His art file [photo "));

        // A photo left unsent when the chat's view goes is deleted, and the next send is text only.
        ((View) chat.binding.attachButton).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> chat.photoFile != null);
        File unsent = chat.photoFile;
        // Replacing the chat with announcements and then showing it again is what takes its view
        // away and builds it anew.
        activity.showFragment(new AnnouncementsFragment());
        activity.showFragment(chat);
        assertFalse(unsent.exists());
        send("Back again");
        // Six items: the three first ones, two photo messages and this text-only one, which
        // carries no attachment.
        assertEquals(6, chat.adapter.getItemCount());
        assertFalse(item(5).getHasAttachment());
    }

    /**
     * Using the child index as the adapter position relies on these short lists being laid out
     * from the top.
     */
    private ImageView image(int position) {
        return ((RecyclerView) chat.binding.recyclerView).getChildAt(position).findViewById(R.id.image);
    }
}

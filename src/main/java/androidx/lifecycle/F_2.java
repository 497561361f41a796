/*
 * Callback for call answers, where kind picks the owner's type and the handling: f handles a call
 * that got no answer, n one that did. Both first release the owner, through the sending flag and
 * send button or the loading state. Any kind besides 21 and 23 throws IllegalStateException.
 */
package androidx.lifecycle;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ErrorMessages;
import app.auth.LoginFunction;
import app.ui.parent.ChatFragment;

import com.lorvazo.parentapp.model.SendMessageResponse;
import com.lorvazo.parentapp.ui.RegisterActivity;

import h4.O_2;
import h4.d_2;
import h4.g;

import java.util.Collections;

/**
 * Call callbacks chosen by kind. Kind 21: the message_send.php answer (owner ChatFragment).
 * Kind 23: the register.php answer (owner RegisterActivity); a token saves and selects the account
 * and opens the main screen.
 */
public final class F_2 implements g {
    public final int kind;
    public final Object owner;

    public F_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void f(d_2 call, Throwable t) {
        switch (kind) {
            case 21: {
                // The send failed: the client id is kept, so sending again cannot store it twice.
                ChatFragment fragment = (ChatFragment) owner;
                // Cleared first so another send is accepted even when the view is gone; the button
                // is only touched while binding exists.
                fragment.sending = false;
                if (fragment.binding != null) {
                    ((View) fragment.binding.sendButton).setEnabled(true);
                    Toast.makeText(fragment.binding.root.getContext(), "Could not reach the server: " + t.getMessage(), Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 23: {
                RegisterActivity activity = (RegisterActivity) owner;
                activity.setLoading(false);
                Toast.makeText(activity, "Could not reach the server: " + t.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            default:
                throw new IllegalStateException("F_2 kind " + kind);
        }
    }

    @Override
    public final void n(d_2 call, O_2 response) {
        switch (kind) {
            case 21: {
                // The message_send.php answer of ChatFragment: the sent message joins the list once.
                ChatFragment fragment = (ChatFragment) owner;
                fragment.sending = false;
                SendMessageResponse sent = (SendMessageResponse) response.b;
                // Success needs response.a.b() to be true, a parsed body and ok true; a missing
                // body counts as failure.
                boolean ok = response.a.b() && sent != null && sent.getOk();
                if (ok) {
                    // These updates run before the binding check, so a send that finishes after
                    // the view is destroyed still clears the client id and the sent photo.
                    fragment.clientMessageId = null;
                    if (fragment.photoFile != null) {
                        fragment.photoFile.delete();
                        fragment.photoFile = null;
                    }
                    // A first message opens a thread: a threadId of 0 takes the server's id (for
                    // example 0 becomes 57), while an existing thread id is left alone.
                    if (fragment.threadId == 0) {
                        fragment.threadId = sent.getThreadId();
                    }
                }
                if (fragment.binding == null) {
                    return;
                }
                ((View) fragment.binding.sendButton).setEnabled(true);
                // On failure the typed text, the photo and the client id all stay, so the user can
                // send again unchanged.
                if (!ok) {
                    Toast.makeText(fragment.binding.root.getContext(), ErrorMessages.extractErrorMessage(response), Toast.LENGTH_LONG).show();
                    return;
                }
                ((EditText) fragment.binding.messageInput).setText("");
                fragment.binding.photoStatus.setVisibility(View.GONE);
                if (sent.getMessage() != null) {
                    fragment.adapter.appendNewItems(Collections.singletonList(sent.getMessage()));
                }
                return;
            }
            case 23: {
                RegisterActivity activity = (RegisterActivity) owner;
                // signedIn returns true only after finishing the activity, so loading is turned
                // off only when sign-up did not go through.
                if (!LoginFunction.signedIn(activity, activity.serverUrl, activity.schoolDisplayName, response)) {
                    activity.setLoading(false);
                }
                return;
            }
            default:
                throw new IllegalStateException("F_2 kind " + kind);
        }
    }
}

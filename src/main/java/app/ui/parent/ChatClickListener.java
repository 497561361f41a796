/*
 * Handles both chat buttons, picking the branch by mode: 0 for attach, any other value for send.
 * Attach either discards the pending photo file or launches the fragment's photo picker. Send
 * reads the trimmed text and pending photo from ChatFragment, sets the fragment's sending flag,
 * builds multipart text parts plus an optional photo part and enqueues sendMessage with an F_2
 * callback holding the fragment. The fragment's sending flag, clientMessageId and photoFile are
 * the shared state; this class sets the first two but never resets them.
 */
package app.ui.parent;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.F_2;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.UUID;
import java.util.regex.Pattern;

import R3.w_2;
import app.api.ApiClients;
import app.api.ParentApi;
import binding.ChatBinding;
import common.Delegate;
import format.QuotedText;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import requests.ApiUtil;
import app.style.ChipStyler;

public final class ChatClickListener implements View.OnClickListener {
    /**
     * ChatFragment creates one instance with 0 for the attach button and one with 1 for the send
     * button.
     */
    public final int mode;
    public final ChatFragment fragment;

    public ChatClickListener(ChatFragment chatFragment, int n) {
        this.mode = n;
        this.fragment = chatFragment;
    }

    @Override
    public final void onClick(View view) {
        ChatFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                File file = fragment.photoFile;
                // Pressing attach with a photo already prepared removes it: the file is deleted,
                // the reference cleared and the status text hidden (8 is View.GONE).
                if (file != null) {
                    if (file != null) {
                        file.delete();
                    }
                    fragment.photoFile = null;
                    ChatBinding chatBinding = fragment.binding;
                    Intrinsics.checkNotNull(chatBinding);
                    chatBinding.photoStatus.setVisibility(8);
                } else {
                    // No pending photo, so the picker opens restricted to image MIME types; it was
                    // registered in ChatFragment's constructor with ImagePickerCallback as its
                    // result callback.
                    fragment.photoPicker.a("image/*");
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Presses while a send is in flight are ignored, which together with disabling the
                // button keeps one message from being posted twice.
                if (!fragment.sending) {
                    ChatBinding chatBinding = fragment.binding;
                    Intrinsics.checkNotNull(chatBinding);
                    String message = StringsKt.trim(((EditText) chatBinding.messageInput).getText().toString()).toString();
                    File photo = fragment.photoFile;
                    // A send needs text or a photo; whitespace-only input with no photo does
                    // nothing. For input "  hi " the message sent is "hi".
                    if (message.length() != 0 || photo != null) {
                        fragment.sending = true;
                        ChatBinding sendBinding = fragment.binding;
                        Intrinsics.checkNotNull(sendBinding);
                        ((MaterialButton) sendBinding.sendButton).setEnabled(false);
                        // The id is stored on the fragment, so any later send while it is still
                        // set reuses the same value instead of generating a new one.
                        String messageId = fragment.clientMessageId;
                        if (messageId == null) {
                            UUID randomUUID = UUID.randomUUID();
                            String uuid = randomUUID.toString();
                            fragment.clientMessageId = uuid;
                            Intrinsics.checkNotNullExpressionValue(uuid, "also(...)");
                            messageId = uuid;
                        }

                        final MediaType textType = ChipStyler.parse("text/plain");

                        MultipartBody.Part photoPart = null;

                        // Photo part with a form-data Content-Disposition header
                        if (photo != null) {
                            // The file is sent as image/jpeg under the form field "photo" with
                            // file name "photo.jpg".
                            MediaType imageType = ChipStyler.parse("image/jpeg");
                            final w_2 photoBody = new w_2(imageType, photo, 0);
                            StringBuilder sb = new StringBuilder();
                            sb.append("form-data; name=");
                            MediaType formType = MultipartBody.FORM;
                            QuotedText.appendQuoted(sb, "photo");
                            sb.append("; filename=");
                            QuotedText.appendQuoted(sb, "photo.jpg");
                            String disposition = sb.toString();
                            Intrinsics.checkNotNullExpressionValue(disposition, "StringBuilder().apply(builderAction).toString()");
                            Delegate headersBuilder = new Delegate(17);
                            headersBuilder.add("Content-Disposition", disposition);
                            Headers headers = headersBuilder.build();
                            // A multipart part takes Content-Type and Content-Length from its
                            // body, so a header set that supplies either is rejected.
                            if (headers.get("Content-Type") != null) {
                                throw new IllegalArgumentException("Unexpected header: Content-Type".toString());
                            }
                            if (headers.get("Content-Length") != null) {
                                throw new IllegalArgumentException("Unexpected header: Content-Length".toString());
                            }
                            // photoPart stays null when no photo is pending, and that null is
                            // passed straight to sendMessage.
                            photoPart = MultipartBody.Part.create(headers, photoBody);
                        }

                        ParentApi api = ApiClients.getClient(fragment.M());
                        String student = fragment.L().getString("student");
                        // Missing student or recipient values are sent as empty strings rather
                        // than failing.
                        RequestBody studentBody = ApiUtil.createBody(student == null ? "" : student, textType);
                        String recipient = fragment.L().getString("recipient");
                        // Parts go in the order student, recipient, message, client message id,
                        // photo; the F_2 callback receives the fragment.
                        api.sendMessage(studentBody, ApiUtil.createBody(recipient != null ? recipient : "", textType), ApiUtil.createBody(message, textType), ApiUtil.createBody(messageId, textType), photoPart)
                                .enqueue(new F_2(21, fragment));
                    }
                }
                break;
            }
        }
    }
}

/*
 * Decodes the image behind uri off the main thread and writes it as a JPEG into a temporary cache
 * file. It then posts the result to the fragment's handler, where done either attaches it as
 * fragment.photoFile or reports failure. The fragment's photoFile and binding are the shared
 * state, which is why done runs on the main thread.
 */
package androidx.emoji2.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import app.ui.parent.ChatFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Background tasks, chosen by kind. Kind 4: prepares the photo picked in ChatFragment: decodes it
 * and writes it as a JPEG file in the cache folder; the result is handed to the fragment on the
 * main thread.
 */
public final class l_2 implements Runnable {
    public final ChatFragment fragment;
    public final Context context;
    public final Uri uri;
    public final int kind;

    public l_2(ChatFragment fragment, Context context, Uri uri, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Stays null on any failure, including a stream that does not decode to a bitmap, so done
        // reports the photo as unusable.
        File file = null;
        try {
            Bitmap bitmap;
            try (InputStream in = this.context.getContentResolver().openInputStream(this.uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap != null) {
                file = File.createTempFile("chat_photo_", ".jpg", this.context.getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    // Quality 85 of 100; every picked image is re-encoded as JPEG whatever its
                    // source format.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                }
            }
        } catch (Exception e) {
            // A half-written temp file is removed before the failure is reported.
            if (file != null) {
                file.delete();
            }
            file = null;
        }
        final File prepared = file;
        this.fragment.handler.post(() -> done(prepared));
    }

    /** On the main thread: keeps the file as the photo to send, or says it could not be used. */
    private void done(File prepared) {
        // The view is gone, so nothing will own the new file; deleting it keeps unused files out
        // of the cache folder.
        if (this.fragment.binding == null) {
            if (prepared != null) {
                prepared.delete();
            }
            return;
        }
        if (prepared == null) {
            this.fragment.binding.photoStatus.setText("Could not use that photo.");
            return;
        }
        // Only one prepared photo is kept per fragment: the one it replaces is deleted first.
        File previous = this.fragment.photoFile;
        if (previous != null) {
            previous.delete();
        }
        this.fragment.photoFile = prepared;
        this.fragment.binding.photoStatus.setVisibility(View.VISIBLE);
        this.fragment.binding.photoStatus.setText("Photo attached. Tap Attach again to remove it.");
    }
}

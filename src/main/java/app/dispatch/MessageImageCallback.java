/*
 * Decodes an image body answered for one chat message and hands the result to a row holder. The
 * bitmap goes into the holder's bitmaps map under the message id, and into the row's image view
 * only when that view's tag still equals the message id. A failed call, a false response.a.b(), a
 * null body or an undecodable stream leaves both the map and the view untouched.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.ui.parent.BitmapViewHolder;
import h4.O_2;
import h4.d_2;
import h4.g;

import com.lorvazo.parentapp.model.ChatMessage;

import okhttp3.ResponseBody;

/**
 * Image answers, chosen by kind. Kind 11: message_file.php for a chat message: the decoded photo
 * goes into the shared cache, and into the row's image if the row still shows that message.
 */
public final class MessageImageCallback implements g {
    public final BitmapViewHolder holder;
    public final int kind;
    public final ChatMessage message;

    public MessageImageCallback(BitmapViewHolder holder, int kind, ChatMessage message) {
        this.holder = holder;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void f(d_2 call, Throwable t) {
        // The image stays empty; the next bind asks again.
    }

    @Override
    public final void n(d_2 call, O_2 response) {
        if (!response.a.b() || response.b == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(((ResponseBody) response.b).byteStream());
        if (bitmap == null) {
            return;
        }
        this.holder.bitmaps.put(this.message.getId(), bitmap);
        // Rows are recycled, so the tag check stops a late answer for message 7 from landing in a
        // row now bound to message 9. The map was still filled above, so message 7's next bind can
        // use it.
        if (Integer.valueOf(this.message.getId()).equals(this.holder.binding.image.getTag())) {
            this.holder.binding.image.setImageBitmap(bitmap);
        }
    }
}

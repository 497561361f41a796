// Stand-in for androidx.viewbinding.ViewBindings (AndroidX, not served) under the used name dispatch.ViewLookup.
package dispatch;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}

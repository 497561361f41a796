// Stand-in for androidx.activity.OnBackPressedDispatcher (AndroidX, not served); a(owner, callback) is addCallback.
package androidx.activity;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** Adds the callback; the owner is not tracked (the callback lives as long as the activity). */
    public void a(Object owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    /** The last added enabled callback handles the press; with none, the activity's own back runs. */
    public void onBackPressed() {
        for (int k = callbacks.size() - 1; k >= 0; k--) {
            OnBackPressedCallback callback = callbacks.get(k);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        if (fallback != null) {
            fallback.run();
        }
    }
}

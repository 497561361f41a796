// Stand-in for androidx.activity.OnBackPressedCallback (AndroidX, not served).
package androidx.activity;

public abstract class OnBackPressedCallback {
    /**
     * This is fixed at construction. AndroidX's setEnabled is absent here, so the value never
     * changes.
     */
    private boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();

    public final boolean isEnabled() {
        return enabled;
    }
}

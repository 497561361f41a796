// Stand-in for androidx.core.view.WindowInsetsCompat under a renamed name, wrapping the platform insets.
package viewcompat;

public final class WindowInsets {
    /**
     * WindowInsetsCompat exposes this through toWindowInsets() instead.
     */
    public final android.view.WindowInsets insets;

    public WindowInsets(android.view.WindowInsets insets) {
        this.insets = insets;
    }
}

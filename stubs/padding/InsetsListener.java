// Stand-in for an insets listener that also receives the view's initial padding.
package padding;

import android.view.View;

import viewcompat.WindowInsets;

public interface InsetsListener {
    WindowInsets onApplyWindowInsets(View view, WindowInsets insets, PaddingState initialPadding);
}

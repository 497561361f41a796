// Stand-in for androidx.core.view.OnApplyWindowInsetsListener under a renamed name.
package viewcompat;

import android.view.View;

public interface SpanSource {
    WindowInsets onApplyWindowInsets(View view, WindowInsets insets);
}

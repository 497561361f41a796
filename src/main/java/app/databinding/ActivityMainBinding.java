/*
 * Holds the main screen's root and four child views exactly as given; it does no lookup or
 * checking, so a null passes straight through to the reader.
 */
package app.databinding;

import android.view.View;

/** The main screen's views (layout activity_main), cast by the reader. */
public final class ActivityMainBinding {
    public final View root;
    public final Object toolbar;
    public final Object childButton;
    public final Object container;
    public final Object sectionBar;

    public ActivityMainBinding(View root, Object toolbar, Object childButton, Object container, Object sectionBar) {
        this.root = root;
        this.toolbar = toolbar;
        this.childButton = childButton;
        this.container = container;
        this.sectionBar = sectionBar;
    }
}

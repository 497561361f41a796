package ui.menu;

import android.content.Context;
import android.os.Parcelable;

import ui.menu.E_2;
import ui.menu.m;
import ui.menu.o_2;
import ui.menu.x_2;

/**
 * Presents the items of a menu.
 */
public interface MenuPresenter {
    /**
     * Called when a menu is closing.
     *
     * @param menu The menu being closed.
     * @param allMenusAreClosing Whether the menus are completely closing.
     */
    void onCloseMenu(m menu, boolean allMenusAreClosing);

    /**
     * Initialize this presenter for the given context and menu.
     */
    void initForMenu(Context context, m menu);

    void updateMenuView(boolean cleared);

    /**
     * Sets the callback of this presenter.
     */
    void setCallback(x_2 cb);

    boolean flagActionItems();

    boolean onSubMenuSelected(o_2 subMenu);

    boolean onSubMenuOpened(o_2 subMenu);

    boolean onMenuItemSelected(E_2 item);

    /**
     * @return this presenter's id
     */
    int getId();

    /**
     * The value returned here is the one later handed to onRestoreInstanceState.
     */
    Parcelable onSaveInstanceState();

    void onRestoreInstanceState(Parcelable state);
}

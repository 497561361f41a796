// Stand-in for AppCompat's MenuPresenter.Callback (renamed).
package ui.menu;

public interface x_2 {
    void onCloseMenu(m menu, boolean allMenusAreClosing);
}

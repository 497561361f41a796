// Stand-in for AppCompat's ShowableListMenu (renamed): f() shows, b() tells whether it shows,
// dismiss() closes it.
package ui.menu;

public interface C_2 {
    void f();

    boolean b();

    void dismiss();
}

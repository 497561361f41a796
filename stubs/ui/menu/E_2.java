// Stand-in for AppCompat's MenuItemImpl (renamed).
package ui.menu;

public class E_2 {
}

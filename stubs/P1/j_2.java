// Stand-in for a navigation bar's item listener (Material NavigationBarView.OnItemSelectedListener):
// the framework ActionMenuView's listener, which hosts the bar here.
package P1;

public interface j_2 extends android.widget.ActionMenuView.OnMenuItemClickListener {
}

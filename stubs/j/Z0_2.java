// Stand-in for androidx.appcompat.widget.Toolbar.OnMenuItemClickListener: the framework Toolbar's listener.
package j;

public interface Z0_2 extends android.widget.Toolbar.OnMenuItemClickListener {
}

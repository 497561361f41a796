// Stand-in for androidx.fragment.app.Fragment under its obfuscated name x_2 (DiaryFragment extends it).
package androidx.fragment.app;

public class x_2 extends Fragment {
}

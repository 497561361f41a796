// Stand-in for androidx.activity.result.ActivityResultLauncher under its obfuscated name d_2: a(input) launches.
package androidx.activity.result;

public abstract class d_2<I> {
    public abstract void a(I input);
}

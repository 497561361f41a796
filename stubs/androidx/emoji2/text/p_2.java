// Stand-in for emoji2's EmojiProcessCallback (renamed): handles one emoji match, returns the result.
package androidx.emoji2.text;

public interface p_2 {
    boolean d(CharSequence text, int start, int end, w_2 metadata);

    Object b();
}

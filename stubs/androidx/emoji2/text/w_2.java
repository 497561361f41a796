// Stand-in for emoji2's TypefaceEmojiRasterizer (renamed): the flags of one emoji.
package androidx.emoji2.text;

public final class w_2 {
    public final int c;

    public w_2(int flags) {
        this.c = flags;
    }
}

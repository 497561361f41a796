// Stand-in for emoji2's EmojiSpan (renamed): marks the text range of one emoji.
package androidx.emoji2.text;

public final class x_2 {
    public final w_2 metadata;

    public x_2(w_2 metadata) {
        this.metadata = metadata;
    }
}

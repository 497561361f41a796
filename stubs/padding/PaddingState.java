// Stand-in for a view's initial padding, relative (start/end) as core-ktx records it.
package padding;

public final class PaddingState {
    public int start;
    public int top;
    public int end;
    public int bottom;
}

// Stand-in for a barcode decoder's column bounds (start and end positions, inclusive).
package barcode;

public final class Bounds {
    public final int start;
    public final int end;

    public Bounds(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public Bounds(Bounds other) {
        this(other.start, other.end);
    }
}

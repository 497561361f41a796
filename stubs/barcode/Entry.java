// Stand-in for a barcode decoder's codeword entry: its lower and upper values.
package barcode;

public final class Entry {
    public final int lower;
    public final int upper;

    public Entry(int lower, int upper) {
        this.lower = lower;
        this.upper = upper;
    }
}

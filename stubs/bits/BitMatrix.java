// Stand-in for zxing's BitMatrix under a renamed name, handing on to com.google.zxing.common.BitMatrix.
package bits;

public final class BitMatrix {
    public final int width;
    public final int height;
    public final com.google.zxing.common.BitMatrix bits;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.bits = new com.google.zxing.common.BitMatrix(width, height);
    }

    public boolean get(int x, int y) {
        return bits.get(x, y);
    }

    public void set(int x, int y) {
        bits.set(x, y);
    }

    @Override
    public String toString() {
        return bits.toString();
    }
}

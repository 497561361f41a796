// Stand-in for zxing's LuminanceSource under a renamed name: greyscale pixels, one byte each.
package scan;

public class LuminanceSource {
    public final int width;
    public final int height;
    private final byte[] pixels;

    public LuminanceSource(byte[] pixels, int width, int height) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }

    public byte[] getRow(int y, byte[] row) {
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(pixels, y * width, row, 0, width);
        return row;
    }

    public byte[] getMatrix() {
        return pixels;
    }
}

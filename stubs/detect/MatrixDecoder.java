// Stand-in for zxing's WhiteRectangleDetector under a renamed name: it needs an image of at least
// one pixel to search.
package detect;

import bits.BitMatrix;
import scan.NotFoundException;

public final class MatrixDecoder {
    public final BitMatrix image;

    public MatrixDecoder(BitMatrix image) throws NotFoundException {
        // zxing's detector rejects images smaller than its initial search box; this accepts one
        // pixel.
        if (image.width < 1 || image.height < 1) {
            throw new NotFoundException();
        }
        this.image = image;
    }
}

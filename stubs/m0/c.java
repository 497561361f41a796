// Stand-in for an image loader's bitmap resource (renamed): the bitmap a transformation draws into.
package m0;

import android.graphics.Bitmap;

public final class c {
    public final Bitmap bitmap;

    public c(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

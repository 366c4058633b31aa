// Stand-in for the GPU filter library's renderer (GPUImageRenderer, under the name the app uses): holds the
// filter, the image and the flips that ImageComposer draws with on a Canvas (the library needs OpenGL).
package unnamed;

import android.graphics.Bitmap;

public class FilterRenderer {
    ImageFilter filter;
    Bitmap image;
    boolean flipHorizontal, flipVertical;

    public FilterRenderer(ImageFilter filter) {
        this.filter = filter;
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    /** The rotation (only NORMAL) and the horizontal and vertical flips. */
    public void setBlendMode(BlendMode mode, boolean flipHorizontal, boolean flipVertical) {
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    /** Whether the image is flipped horizontally. */
    public boolean getCenterX() {
        return flipHorizontal;
    }

    /** Whether the image is flipped vertically. */
    public boolean getCenterY() {
        return flipVertical;
    }

    public void setImage(Bitmap image, boolean recycle) {
        this.image = image;
    }
}

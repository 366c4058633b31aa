// Stand-in for the GPU filter library's filter (GPUImageFilter, under the name the app uses). The library
// needs OpenGL, which the host lacks: a filter here is a ColorMatrix; new ImageFilter() is the identity.
package unnamed;

import android.graphics.ColorMatrix;

public class ImageFilter {
    private final ColorMatrix matrix;

    public ImageFilter() {
        this(new ColorMatrix());
    }

    public ImageFilter(ColorMatrix matrix) {
        this.matrix = matrix;
    }

    public ColorMatrix getColorMatrix() {
        return matrix;
    }
}

/*
 * Uses a two-pass decode: the first pass reads only the bounds, the second decodes with a
 * power-of-two sample size chosen from them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Decodes picked photos at a size the screen can show. */
public class BitmapUtils {

    /**
     * Decodes the image at uri, halving it (inSampleSize) while it is taller than maxHeight.
     * Throws IOException when the image can't be opened or decoded.
     */
    public static Bitmap decodeScaled(Context context, Uri uri, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        // A bounds-only decode returns no bitmap; a size of zero or less means the stream is not a
        // readable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + uri);
        // Example: a 4000-pixel-tall image with maxHeight 1000: 4000/2 = 2000 gives 2, 4000/4 =
        // 1000 gives 4, 4000/8 = 500 stops, so the bitmap is 1000 pixels tall; a maxHeight of 0 or
        // less keeps full size.
        options.inSampleSize = 1;
        while (maxHeight > 0 && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(context, uri, options);
        if (bitmap == null) throw new IOException("cannot decode " + uri);
        return bitmap;
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // Each pass opens a fresh stream because the first decode consumes it; try-with-resources
        // closes both.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("cannot open " + uri);
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}

// Stand-in for the gallery picker library (an EasyImage-style picker, not served), under the name the app
// uses: starts the system gallery for image/* with its own request code, copies the picked image to a
// cache file and hands that file to the callback. Other request codes and cancelled results are ignored.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class ImagePicker {
    public enum Source { GALLERY }

    public static final int REQUEST_PICK_PICTURE_FROM_GALLERY = 4972;
    private static int lastType;

    /** Opens the gallery; type is handed back to the callback as it is. */
    public static void open(Activity activity, int type) {
        lastType = type;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PICTURE_FROM_GALLERY);
    }

    public static void handleResult(int requestCode, int resultCode, Intent data, Activity activity, ImagePickerCallback callback) {
        if (requestCode != REQUEST_PICK_PICTURE_FROM_GALLERY || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".img");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException e) {
            // A failed copy is only logged, and the callback never hears of it; the library
            // reports errors through the callback.
            Log.e("ImagePicker", "copy failed", e);
            return;
        }
        callback.onImagesPicked(Collections.singletonList(file), Source.GALLERY, lastType);
    }
}

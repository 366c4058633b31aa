// Stand-in for the gallery picker library's callback (an EasyImage-style picker, not served), under the
// name the app uses: receives the picked image as a file in the app's cache.
package unnamed;

import java.io.File;
import java.util.List;

public interface ImagePickerCallback {
    /**
     * No error or cancel callbacks here, unlike the library.
     */
    void onImagesPicked(List<File> files, ImagePicker.Source source, int type);
}

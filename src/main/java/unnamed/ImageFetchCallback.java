/*
 * Receives one fetch: onStart before the request goes out, then onResult once with the parsed
 * page.
 */
package unnamed;

import java.util.ArrayList;

/** Callback of ImageFetchTask, both methods on the main thread. */
public interface ImageFetchCallback {
    void onStart();

    /** status "1" when the server answered; code "-1" unauthorised, "-2" invalid user; items empty at the end of the list. */
    void onResult(String status, String code, String message, ArrayList<ImageItem> items, int totalPage);
}

/*
 * The contract CategoryLoader reports through: one start signal before the request and one result
 * with both category lists after it.
 */
package unnamed;

import java.util.ArrayList;

/** Callback of CategoryLoader, both methods on the main thread. */
public interface CategoryLoadCallback {
    void onStart();

    /** result "1" when the server answered; code "-1" unauthorised, "-2" invalid user; message is the server's text. */
    void onResult(String result, String code, String message, ArrayList<Category> categories, ArrayList<Category> secondaryCategories);
}

/*
 * Runs one category request as an AsyncTask. onStart runs first, the OkHttp body is posted through
 * ImageFetchTask.post in the background, and onResult gets the parsed fields on the main thread.
 * Results live in instance fields written in doInBackground and read in onPostExecute, and an
 * AsyncTask can execute only once, so each request needs a new loader.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.RequestBody;

/** Posts a category request (get_subcat_list4, get_cat_list2) and hands the categories to its callback. */
public class CategoryLoader extends AsyncTask<String, String, String> {
    private final CategoryLoadCallback callback;
    private final RequestBody body;
    /**
     * The defaults report a failure ("0") when the post returns nothing.
     */
    private String result = "0", code = "0", message = "";
    private final ArrayList<Category> categories = new ArrayList<>();
    private final ArrayList<Category> secondaryCategories = new ArrayList<>();

    public CategoryLoader(CategoryLoadCallback callback, RequestBody body) {
        this.callback = callback;
        this.body = body;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected String doInBackground(String... params) {
        JsonObject json = ImageFetchTask.post(body);
        // No JSON came back: result stays "0" and both lists stay empty.
        if (json == null) {
            return result;
        }
        try {
            // Both arrays are read before the status, so a parse error in either one resets
            // everything in the catch below.
            read(json.getAsJsonArray("categories"), categories);
            read(json.getAsJsonArray("secondary_categories"), secondaryCategories);
            code = ImageFetchTask.text(json, "code", "");
            message = ImageFetchTask.text(json, "message", "");
            result = ImageFetchTask.text(json, "status", "0");
        } catch (RuntimeException e) {
            categories.clear();
            secondaryCategories.clear();
            result = "0";
        }
        return result;
    }

    private static void read(JsonArray array, ArrayList<Category> into) {
        if (array == null) {
            return;
        }
        for (JsonElement e : array) {
            JsonObject c = e.getAsJsonObject();
            into.add(new Category(ImageFetchTask.text(c, "id", null), ImageFetchTask.text(c, "name", ""), ImageFetchTask.text(c, "image_url", "")));
        }
    }

    @Override
    protected void onPostExecute(String s) {
        callback.onResult(result, code, message, categories, secondaryCategories);
    }
}

/*
 * Runs one page request off the main thread. onPreExecute calls onStart, doInBackground posts the
 * body and parses the reply into the task's fields, and onPostExecute hands those fields to
 * onResult. Any network, HTTP or parse failure ends with status "0" and no items instead of an
 * exception. Each task holds its own result fields, so a new task is needed for each request.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts a request built by AppHelper.buildRequest to the server and hands a page of images to its callback. */
public class ImageFetchTask extends AsyncTask<String, String, String> {
    /**
     * Shared by every task so OkHttp can reuse its connections; it allows 15 s to connect and 30 s
     * to read.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    private final ImageFetchCallback callback;
    private final RequestBody body;
    private String status = "0", code = "0", message = "";
    private final ArrayList<ImageItem> items = new ArrayList<>();
    private int totalPage;

    public ImageFetchTask(ImageFetchCallback callback, RequestBody body) {
        this.callback = callback;
        this.body = body;
    }

    /** POSTs the body to AppConfig.serverUrl; returns the answer as a JSON object, or null when there is none. */
    static JsonObject post(RequestBody body) {
        try {
            Request request = new Request.Builder().url(AppConfig.serverUrl).post(body).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                // A non-2xx reply or a missing body counts as no answer.
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                // A body that is not a JSON object throws here and is caught below, which also
                // gives null.
                return JsonParser.parseString(response.body().string()).getAsJsonObject();
            }
        } catch (Exception e) {
            return null;
        }
    }

    static String text(JsonObject json, String key, String fallback) {
        JsonElement e = json.get(key);
        // A missing key or a JSON null gives the fallback. An array or object value throws, and
        // doInBackground catches that.
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected String doInBackground(String... params) {
        JsonObject json = post(body);
        if (json == null) {
            return status;
        }
        try {
            JsonArray array = json.has("items") ? json.getAsJsonArray("items") : new JsonArray();
            for (JsonElement e : array) {
                JsonObject item = e.getAsJsonObject();
                items.add(new ImageItem(text(item, "id", null), text(item, "image_url", ""), text(item, "total_views", "0")));
            }
            // A failure anywhere in this block clears the items and forces status "0", though code
            // and message may keep what was already read.
            totalPage = json.has("total_page") ? json.get("total_page").getAsInt() : 0;
            code = text(json, "code", "");
            message = text(json, "message", "");
            status = text(json, "status", "0");
        } catch (RuntimeException e) {
            items.clear();
            status = "0";
        }
        return status;
    }

    @Override
    protected void onPostExecute(String result) {
        // The background result string is not used; the fields set in doInBackground are passed on
        // instead.
        callback.onResult(status, code, message, items, totalPage);
    }
}

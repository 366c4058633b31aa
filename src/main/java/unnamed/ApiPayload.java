/*
 * Base class for request payloads, with one helper that Base64-encodes a JSON string's UTF-8 bytes
 * on one line (NO_WRAP adds no newlines).
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The base object of every API request (Gson turns it into the JSON object the request fields are added to). */
public class ApiPayload {
    /** Wraps the request JSON for the multipart form field "data": Base64 of its UTF-8 bytes. */
    public static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

/*
 * Static holder of values read once at application start: the server base address from resources
 * and a per-install user id from private preferences, plus plain flow fields with no logic here.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import java.util.UUID;

/** App-wide settings and flow state: the server address, the user id and the editor flow fields. */
public class AppConfig {
    public static String serverUrl = "";
    /**
     * Empty id until load runs.
     */
    public static DeviceInfo deviceInfo = new DeviceInfo("");
    public static int flowState, flowSubState;
    public static String imageSource;

    /** Reads the server address from the string resource server_url and the user id kept in the preferences. */
    public static void load(Context context) {
        serverUrl = context.getString(R.string.server_url);
        SharedPreferences prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        // The first launch makes a random UUID and stores it; later launches reuse it, so the id
        // stays the same until the app's data is cleared.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", id).apply();
        }
        deviceInfo = new DeviceInfo(id);
    }

    public static class DeviceInfo {
        private final String id;

        public DeviceInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}

// Stand-in for play-services-base sign-in internals (not rebuilt; plain), as SignInCallbackHandler names them: GoogleApiManager: its handler and its connections by ApiKey.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GoogleApiManager {
    /**
     * Main looper here; the library's handler runs on its own background thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Object, Object> clientMap = new ConcurrentHashMap<>();

    public static Handler getHandler(GoogleApiManager manager) {
        return manager.handler;
    }

    public static Map<Object, Object> getClientMap(GoogleApiManager manager) {
        return manager.clientMap;
    }
}

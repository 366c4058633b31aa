package unnamed;

import android.os.Bundle;

/**
 * A {@link BundleWriter} that stores "1" or "0" under "adid_p", depending on the
 * {@code limitAdTracking} flag.
 */
public final class AdTrackingBundleSetter implements BundleWriter {
    public final boolean limitAdTracking;

    public AdTrackingBundleSetter(boolean limitAdTracking) {
        this.limitAdTracking = limitAdTracking;
    }

    @Override
    public final void writeTo(Object obj) {
        ((Bundle) obj).putString("adid_p", true != this.limitAdTracking ? "0" : "1");
    }
}

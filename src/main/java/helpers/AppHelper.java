/*
 * Lazily builds one AdController on the first call and returns that same instance on each later
 * call for the life of the process.
 */
package helpers;

import android.content.Context;

import app.ads.AdController;

/** Hands out the process's ad manager. */
public final class AppHelper {
    private static AdController adsManager;

    private AppHelper() {
    }

    public static AdController getAdsManger(Context context) {
        if (adsManager == null) {
            adsManager = new AdController();
        }
        return adsManager;
    }
}

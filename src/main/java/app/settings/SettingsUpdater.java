/*
 * Holds a notificationId and a foregroundServiceCompat flag and copies them into other objects. w
 * builds an ee message from the two values and stores it into an sc builder. e hands both values
 * to an og1 receiver.
 */
package app.settings;

import com.google.android.gms.internal.ads.d91;
import com.google.android.gms.internal.ads.ee;
import com.google.android.gms.internal.ads.og1;
import com.google.android.gms.internal.ads.pb;
import com.google.android.gms.internal.ads.rc;
import com.google.android.gms.internal.ads.sc;
import com.google.android.gms.internal.ads.vj0;
import com.google.android.gms.internal.ads.yu;

public final class SettingsUpdater implements pb, vj0 {
    public boolean foregroundServiceCompat;
    public int notificationId;

    public SettingsUpdater(int notificationId, boolean foregroundServiceCompat) {
        this.notificationId = notificationId;
        this.foregroundServiceCompat = foregroundServiceCompat;
    }

    /**
     * Sets the same fields as the other constructor, with the parameters in the opposite order.
     */
    public SettingsUpdater(boolean foregroundServiceCompat, int notificationId) {
        this.foregroundServiceCompat = foregroundServiceCompat;
        this.notificationId = notificationId;
    }

    @Override
    public void w(rc settingsBuilder) {
        boolean fgServiceCompat = this.foregroundServiceCompat;
        int notificationId = this.notificationId;
        // Reads yu's static field before the builder is created.
        int ignored = yu.i0;
        d91 builder = ee.w();
        // The flag is written only when it differs from the fresh builder's current value, while
        // notificationId is written unconditionally.
        if (((ee) builder.l).A() != fgServiceCompat) {
            builder.d();
            ee.y((ee) builder.l, fgServiceCompat);
        }
        builder.d();
        ee.z((ee) builder.l, notificationId);
        // d() is called on settingsBuilder before the built ee is stored into it, the same
        // d()-before-write pattern used on the inner builder.
        ee prefs = (ee) builder.b();
        settingsBuilder.d();
        sc.H((sc) settingsBuilder.l, prefs);
    }

    @Override
    public void e(Object context) {
        // Throws ClassCastException if context is not an og1.
        int notificationId = this.notificationId;
        boolean fgServiceCompat = this.foregroundServiceCompat;
        ((og1) context).y(notificationId, fgServiceCompat);
    }
}

/*
 * Immutable holder for one ad slot's settings: a duration in milliseconds, an ad unit, a format,
 * two scale factors and a repeat count, each set once by the constructor with no range or null
 * checks.
 */
package app.ads.model;

import adtypes.AdFormatInfo;

import com.google.android.gms.internal.ads.g5_2;

public final class AdSlotConfig {
    public final long durationMillis;
    public final g5_2 adUnit;
    public final AdFormatInfo adFormat;

    public final double scaleX;
    public final double scaleY;
    public final int repeatCount;

    public AdSlotConfig(long durationMillis, g5_2 adUnit, AdFormatInfo adFormat, double scaleX, double scaleY, int repeatCount) {
        this.durationMillis = durationMillis;
        this.adUnit = adUnit;
        this.adFormat = adFormat;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.repeatCount = repeatCount;
    }
}

package vibration;

import android.os.VibrationEffect;

/**
 * Holds static effects only; the private constructor blocks instances.
 */
public final class VibrationEffects {
    private VibrationEffects() {
    }

    /** One 200 ms pulse at the default strength. */
    public static VibrationEffect scanEffect() {
        return VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}

package app.ads;

/**
 * Stand-in for the ad service (not served here): no ad is ever loaded or shown.
 */
public final class AdController {
    /** Whether a full-screen ad is ready: never. */
    public boolean loadFullScreenAd() {
        return false;
    }

    public void show() {
    }
}

package app;

import android.graphics.Bitmap;

import com.google.zxing.Result;

import data.qrfile.QrFile;

/**
 * Process-wide state handed between screens: the scanned or selected content (scanText), the
 * selected kind, and whether the screen was opened from a history row (fromHistory).
 */
public final class AppConstants {
    /**
     * Static fields with no persistence: every value is lost when the process ends and starts
     * again as null, 0 or false.
     */
    public static int adCounter;
    public static int clickCount;
    public static int historyTabIndex;
    public static boolean deleteTipsShown;
    public static boolean dontShowTips;
    public static boolean fromHistory;
    public static QrFile currentQrFile;
    public static QrFile lastQrFile;
    public static Bitmap lastBitmap;
    public static Result lastResult;
    public static String scanText;
    public static String lastScanned;
    public static String lastGeneratedText;
    public static String selectedPreview;
    public static Integer selectedType;
    public static Integer pendingId;

    /**
     * No instances; the class only holds static state.
     */
    private AppConstants() {
    }
}

package app.barcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

/** The app's code-to-bitmap encoder: journeyapps' BarcodeEncoder, size by size pixels. */
public final class BarcodeEncoder {
    private BarcodeEncoder() {
    }

    /**
     * Always square: size is used for both width and height. Throws WriterException when the
     * contents cannot be encoded in the given format.
     */
    public static Bitmap encodeBitmap(String contents, BarcodeFormat format, int size) throws WriterException {
        return new com.journeyapps.barcodescanner.BarcodeEncoder().encodeBitmap(contents, format, size, size);
    }
}

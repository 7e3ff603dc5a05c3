package qrstyle;

import android.graphics.Bitmap;

/** Merges a picture into a QR code: the dark modules take the picture's colours, the rest stays. */
public final class BitmapMerger {
    public static Bitmap merge(Bitmap qr, Bitmap picture) {
        int width = qr.getWidth();
        int height = qr.getHeight();
        int[] pixels = new int[width * height];
        int[] art = new int[width * height];
        qr.getPixels(pixels, 0, width, 0, 0, width, height);
        // The picture is stretched to the code's size, and its aspect ratio is not kept.
        Bitmap.createScaledBitmap(picture, width, height, true).getPixels(art, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Only exact opaque black counts as a dark module. Antialiased or coloured pixels stay
            // as they are.
            if (pixels[i] == 0xFF000000) {
                // Forces full alpha, so transparent parts of the picture do not leave holes in the
                // code.
                pixels[i] = art[i] | 0xFF000000;
            }
        }
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        merged.setPixels(pixels, 0, width, 0, 0, width, height);
        return merged;
    }
}

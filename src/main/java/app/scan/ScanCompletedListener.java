package app.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Media scanner callback for saved images; kind tells which save path asked (for the log). */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public ScanCompletedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Only logs. uri is null when the file could not be scanned.
        Log.d("MediaScan", kind + " " + path + " -> " + uri);
    }
}

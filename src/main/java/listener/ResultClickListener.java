/*
 * One listener class serves both result-screen buttons. The action fixed at construction picks the
 * branch, and any action other than 0 copies.
 */
package listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.velnonor.barcode_scanner.fragments.scanner.ScannerResultActivity;

/** Result screen buttons: 0 goes back, 1 copies the scanned content to the clipboard. */
public final class ResultClickListener implements View.OnClickListener {
    public final ScannerResultActivity activity;
    public final int action;

    public ResultClickListener(ScannerResultActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.onBackPressed();
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts activity.scanText on the clipboard as a plain-text clip labelled "scan", replacing
        // the current clip. No confirmation is shown here.
        clipboard.setPrimaryClip(ClipData.newPlainText("scan", activity.scanText));
    }
}

package callbacks;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.velnonor.barcode_scanner.fragments.scanner.ScannerFragment;

/** Continuous decode callback of the journeyapps view: a new text goes to the fragment's handler. */
public final class ScanCallbackImpl implements BarcodeCallback {
    public final ScannerFragment fragment;

    public ScanCallbackImpl(int kind, ScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        String text = result.getText();
        // The same text decoded again from the next frames is skipped.
        if (text == null || text.equals(fragment.getLastText())) {
            return;
        }
        // A null text is dropped as well. lastText is set before handleResult, so later frames
        // with this text are skipped.
        fragment.setLastText(text);
        fragment.handleResult(result.getResult());
    }
}

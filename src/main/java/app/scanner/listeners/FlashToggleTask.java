/*
 * Runnable that switches the scanner fragment's camera view flash: action 0 turns it on and any
 * other action turns it off. It reads the view from the fragment when it runs, not when it is
 * built, so it acts on whatever view the fragment holds at that moment.
 */
package app.scanner.listeners;

import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.fragments.scanner.ScannerFragment;

import me.dm7.barcodescanner.core.BarcodeScannerView;

public final class FlashToggleTask implements Runnable {
    public final int action;
    public final ScannerFragment fragment;

    public FlashToggleTask(ScannerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        ScannerFragment scannerFragment = this.fragment;
        // If the fragment's camera view is still unset, Kotlin's uninitialized-property exception
        // is thrown from run instead of the flash call.
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(scannerFragment, "this$0");
                BarcodeScannerView barcodeScannerView = scannerFragment.zxingCameraDm7;
                if (barcodeScannerView != null) {
                    barcodeScannerView.setFlash(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("zxingCameraDm7");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(scannerFragment, "this$0");
                BarcodeScannerView barcodeScannerView2 = scannerFragment.zxingCameraDm7;
                if (barcodeScannerView2 != null) {
                    barcodeScannerView2.setFlash(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("zxingCameraDm7");
                    throw null;
                }
        }
    }
}

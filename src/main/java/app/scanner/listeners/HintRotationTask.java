/*
 * A self-rescheduling Runnable that steps the scanner's help text through ScanConstants.hints
 * every 4 seconds. HintState keeps the index between runs, and posting stops as soon as the
 * fragment is not resumed.
 */
package app.scanner.listeners;

import android.os.Handler;

import com.velnonor.barcode_scanner.fragments.scanner.ScannerFragment;

import app.scan.ScanConstants;

/** Shows the next scanner help hint and runs again 4 s later while the fragment is resumed. */
public final class HintRotationTask implements Runnable {
    public final ScannerFragment fragment;
    public final HintState state;
    public final Handler handler;

    public HintRotationTask(ScannerFragment fragment, HintState state, Handler handler) {
        this.fragment = fragment;
        this.state = state;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!fragment.isResumed()) {
            return;
        }
        // The modulo wraps past the last hint: with three hints the index runs 1, 2, 0, 1.
        state.index = (state.index + 1) % ScanConstants.hints.length;
        fragment.helpText.setText(ScanConstants.hints[state.index]);
        handler.postDelayed(this, 4000L);
    }
}

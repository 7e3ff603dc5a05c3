/*
 * A UI task on the premium screen whose variant picks the action: 0 scrolls the plan list 500
 * pixels sideways, and any other value hides the celebration view. ShowProUserLambda posts variant
 * 1 three seconds after showing that view.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.PremiumPayActivity;

import databinding.PremiumPayBinding;

public final class PremiumViewRunnable implements Runnable {
    public final int variant;
    public final PremiumPayActivity activity;

    public PremiumViewRunnable(PremiumPayActivity premiumPayActivity, int i) {
        this.variant = i;
        this.activity = premiumPayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PremiumPayBinding premiumPayBinding = this.activity.binding;
        // Both branches need the binding initialized. A null binding throws before any view is
        // touched.
        if (this.variant != 0) {
            if (premiumPayBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 8 is View.GONE. This undoes the VISIBLE set in ShowProUserLambda.
            premiumPayBinding.celebrationView.setVisibility(8);
        } else {
            if (premiumPayBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            premiumPayBinding.planScroll.smoothScrollBy(500, 0);
        }
    }
}

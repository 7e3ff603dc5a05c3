/*
 * Holds the suspended state of PremiumPayActivity.acknowledgePurchase. On resume it stores the
 * value, sets the sign bit of label to mark a resumption, and re-enters that method with itself as
 * the continuation.
 */
package app.billing;

import com.velnonor.barcode_scanner.PremiumPayActivity;

import suspend.ContinuationBase;

public final class PurchaseContinuation extends ContinuationBase {
    public int label;
    public PremiumPayActivity activity;
    public Object result;

    @Override // suspend.SuspendCore
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PremiumPayActivity.acknowledgePurchase(null, null, this);
    }

    protected PurchaseContinuation() {
        super(null);
    }
}

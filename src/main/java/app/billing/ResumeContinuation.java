/*
 * Holds the suspended state of PremiumPayActivity.queryProducts for the activity kept in
 * activityRef. On resume it saves the value, sets the sign bit of label so the call is seen as a
 * resumption, and re-enters queryProducts with itself as the continuation.
 */
package app.billing;

import com.velnonor.barcode_scanner.PremiumPayActivity;

import continuation.ContinuationHandle;
import suspend.ContinuationBase;

public final class ResumeContinuation extends ContinuationBase {
    public PremiumPayActivity activity;
    public final PremiumPayActivity activityRef;
    public Object result;
    public int label;

    public ResumeContinuation(PremiumPayActivity premiumPayActivity, ContinuationHandle continuation) {
        super(continuation);
        this.activityRef = premiumPayActivity;
    }

    @Override // suspend.SuspendCore
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PremiumPayActivity.queryProducts(this.activityRef, this);
    }
}

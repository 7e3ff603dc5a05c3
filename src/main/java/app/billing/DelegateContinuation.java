/*
 * Holds the suspended state of BillingViewModel.queryProducts. On resume it saves the value in
 * result and re-enters that method with itself as the continuation.
 */
package app.billing;

import continuation.ContinuationHandle;
import suspend.ContinuationBase;

public final class DelegateContinuation extends ContinuationBase {
    public final BillingViewModel delegate;
    public Object result;
    public int label;

    public DelegateContinuation(BillingViewModel billingViewModel, ContinuationHandle continuation) {
        super(continuation);
        this.delegate = billingViewModel;
    }

    @Override // suspend.SuspendCore
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption, so queryProducts can tell
        // it apart from a fresh call with these null arguments.
        this.label |= Integer.MIN_VALUE;
        return delegate.queryProducts(null, null, this);
    }
}

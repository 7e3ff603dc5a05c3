/*
 * Greets a premium user on the premium screen. It shows a toast, makes the celebration view
 * visible, then posts a main-looper task that hides the view again after three seconds. The body
 * never suspends, so invoke runs it to the end immediately.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.PremiumPayActivity;

import continuation.ContinuationHandle;
import kotlin.ResultKt;
import kotlin.Unit;
import databinding.PremiumPayBinding;
import functions.TwoArgFunction;
import suspend.SuspendLambdaBase;

import coroutines.Scope;

public final class ShowProUserLambda extends SuspendLambdaBase implements TwoArgFunction {
    public final PremiumPayActivity activity;

    public ShowProUserLambda(PremiumPayActivity premiumPayActivity, ContinuationHandle continuation) {
        super(continuation);
        this.activity = premiumPayActivity;
    }

    @Override // functions.TwoArgFunction
    public final Object invoke(Object scope, Object completion) {
        // Makes a fresh instance through create and runs it synchronously, returning Unit.
        ShowProUserLambda showProUserLambda = (ShowProUserLambda) create((Scope) scope, (ContinuationHandle) completion);
        Unit unit = Unit.INSTANCE;
        showProUserLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // suspend.SuspendCore
    public final ContinuationHandle create(Object value, ContinuationHandle continuation) {
        return new ShowProUserLambda(this.activity, continuation);
    }

    @Override // suspend.SuspendCore
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown first. The toast and view calls that follow need the
        // main thread, so this must be launched on a main dispatcher.
        ResultKt.throwOnFailure(result);
        PremiumPayActivity premiumPayActivity = this.activity;
        Toast.makeText(premiumPayActivity, "Congratulations!!! for PRO user", Toast.LENGTH_SHORT).show();
        PremiumPayBinding premiumPayBinding = premiumPayActivity.binding;
        if (premiumPayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 0 is View.VISIBLE. PremiumViewRunnable variant 1 later sets it back to GONE.
        premiumPayBinding.celebrationView.setVisibility(0);
        // The hide task always goes to the main looper, whatever thread runs this body. 3000 ms is
        // how long the view stays visible.
        new Handler(Looper.getMainLooper()).postDelayed(new PremiumViewRunnable(this.activity, 1), 3000L);
        return Unit.INSTANCE;
    }
}

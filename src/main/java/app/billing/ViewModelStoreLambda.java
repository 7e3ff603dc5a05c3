/*
 * A no-argument function that, on each call, returns one of two view-model objects of the
 * activity. Variant 0 returns its default view model provider factory, and any other variant
 * returns its view model store. Both are read at call time, so the activity must be able to supply
 * them when the function is invoked.
 */
package app.billing;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

import functions.NoArgFunction;
import lambdas.LambdaBase;

public final class ViewModelStoreLambda extends LambdaBase implements NoArgFunction {
    /**
     * 0 selects the factory, and every other value selects the store.
     */
    public final int variant;
    public final ComponentActivity componentActivity;

    public ViewModelStoreLambda(ComponentActivity activity, int i) {
        super(0);
        this.variant = i;
        this.componentActivity = activity;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        // Both branches fail the Kotlin not-null check if the activity returns null, before the
        // value reaches the caller.
        switch (this.variant) {
            case 0:
                ComponentActivity factoryOwner = this.componentActivity;
                ViewModelProvider.Factory defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            default:
                ComponentActivity storeOwner = this.componentActivity;
                ViewModelStore viewModelStore = storeOwner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
        }
    }
}

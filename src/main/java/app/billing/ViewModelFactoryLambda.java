/*
 * Returns the activity's default view model creation extras each time it is invoked. They are read
 * at call time, not at construction.
 */
package app.billing;

import androidx.activity.ComponentActivity;

import functions.NoArgFunction;
import lambdas.LambdaBase;

public final class ViewModelFactoryLambda extends LambdaBase implements NoArgFunction {
    public final ComponentActivity componentActivity;

    public ViewModelFactoryLambda(ComponentActivity activity) {
        super(0);
        this.componentActivity = activity;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        return componentActivity.getDefaultViewModelCreationExtras();
    }
}

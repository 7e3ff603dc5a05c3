/*
 * A shared no-argument function, held in instance, that returns Boolean.FALSE on every call.
 */
package app.billing;

import functions.NoArgFunction;
import lambdas.LambdaBase;

public final class FalseSupplier extends LambdaBase implements NoArgFunction {
    public static final FalseSupplier instance = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}

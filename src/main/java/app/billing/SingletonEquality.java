/*
 * Makes every SingletonEquality equal to every other one, because equals compares
 * FalseSupplier.instance with itself. All instances also share that instance's hash code, so the
 * equals and hashCode contract holds.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class SingletonEquality {
    @Override
    public final boolean equals(Object obj) {
        SingletonEquality other;
        if (obj instanceof SingletonEquality && (other = (SingletonEquality) obj) != null) {
            FalseSupplier falseSupplier = FalseSupplier.instance;
            return Intrinsics.areEqual(falseSupplier, falseSupplier);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return FalseSupplier.instance.hashCode();
    }
}

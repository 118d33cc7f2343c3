/*
 * Adapts a Kotlin Function1 to Java's DoubleUnaryOperator, so the function can go where that
 * interface is expected. The int fixed at construction chooses which ColorSpaceVerificationHelper
 * method gets the stored function and each input value.
 */
package androidx.compose.ui.graphics;

import kotlin.jvm.functions.Function1;

import java.util.function.DoubleUnaryOperator;

public final class TransferFunctionOperator implements DoubleUnaryOperator {
    public final Function1 b;
    public final int a;

    public TransferFunctionOperator(Function1 function, int kind) {
        this.a = kind;
        this.b = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        // Kind 0 uses helper b. Every other kind value falls through to helper c.
        switch (this.a) {
            case 0:
                return ColorSpaceVerificationHelper.b(this.b, d);
            default:
                return ColorSpaceVerificationHelper.c(this.b, d);
        }
    }
}

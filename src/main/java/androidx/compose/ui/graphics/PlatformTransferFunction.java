/*
 * Adapts an Android ColorSpace to the DoubleFunction interface. invoke passes its argument and the
 * stored color space to one of two ColorSpaceVerificationHelper methods, chosen by the kind fixed
 * at construction.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class PlatformTransferFunction implements DoubleFunction {
    public final android.graphics.ColorSpace n;
    /**
     * Kind 0 selects the first branch of invoke; every other value selects the second.
     */
    public final int m;

    public PlatformTransferFunction(android.graphics.ColorSpace colorSpace, int kind) {
        this.m = kind;
        this.n = colorSpace;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.m) {
            case 0:
                return ColorSpaceVerificationHelper.d(this.n, d);
            default:
                return ColorSpaceVerificationHelper.a(this.n, d);
        }
    }
}

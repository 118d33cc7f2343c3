/*
 * Captures one float and, on invoke, passes it through one of two static functions picked by the
 * selector. The float result is boxed to a Float, because Function0 returns Object.
 */
package br.com.ralraria.ui.screen;

import kotlin.jvm.functions.Function0;

public final class FloatSupplier implements Function0 {
    public final int selector;
    public final float value;

    public FloatSupplier(float value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        float result;
        switch (selector) {
            case 0:
                result = HomeScreenKt$MiniPlayer$1.a(value);
                break;
            // Any selector other than 0 takes this branch.
            default:
                result = PlaylistDetailsScreenKt$PlaylistHeader$1.a(value);
                break;
        }
        return result;
    }
}

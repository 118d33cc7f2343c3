package br.com.ralraria.ui.screen;

/**
 * Returns the result of a float transform of the stored value, boxed as an Object by invoke.
 */
public final class FloatSupplier implements x7.a_2 {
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
            default:
                result = PlaylistDetailsScreenKt$PlaylistHeader$1.a(value);
                break;
        }
        return result;
    }
}

/*
 * Static wrappers around Android color-space and view calls. Six methods return the ordinal of a
 * ColorSpace.Named constant, which follows that enum's declaration order. One method sets a view's
 * focusable mode, and two read the range of a color space's first component.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;
import android.view.View;

public abstract class Api26Helper {
    public static int p() {
        return ColorSpace.Named.ACESCG.ordinal();
    }

    public static int c() {
        return ColorSpace.Named.ACES.ordinal();
    }

    public static int t() {
        return ColorSpace.Named.BT2020.ordinal();
    }

    public static int w() {
        return ColorSpace.Named.ADOBE_RGB.ordinal();
    }

    public static int C() {
        return ColorSpace.Named.CIE_LAB.ordinal();
    }

    public static int z() {
        return ColorSpace.Named.BT709.ordinal();
    }

    public static void j(int focusable, View view) {
        view.setFocusable(focusable);
    }

    /**
     * Component index 0 is the first channel of the color model, such as red for RGB or L for Lab;
     * method o reads the upper bound of the same channel.
     */
    public static float b(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }

    public static float o(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }
}

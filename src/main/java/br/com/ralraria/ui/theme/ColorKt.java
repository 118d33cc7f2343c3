/*
 * Holds fourteen fixed colors as private static constants and returns each one through a getter
 * that hands back the stored value unchanged, so every caller gets the same number. Each constant
 * is built once, when the class initializes, by passing a hex literal to Compose's Color factory.
 * The long kept is Compose's packed color value, not the literal itself, so it must be handled as
 * a Compose Color rather than as a plain ARGB int.
 */
package br.com.ralraria.ui.theme;

public final class ColorKt {
    /**
     * The first six constants form two sets of three, Purple, PurpleGrey and Pink, one set ending
     * in 80 and one in 40.
     */
    private static final long Purple80 = androidx.compose.ui.graphics.ColorKt.Color(0xFFD0BCFFL);
    private static final long PurpleGrey80 = androidx.compose.ui.graphics.ColorKt.Color(0xFFCCC2DCL);
    private static final long Pink80 = androidx.compose.ui.graphics.ColorKt.Color(0xFFEFB8C8L);
    private static final long Purple40 = androidx.compose.ui.graphics.ColorKt.Color(0xFF6650a4L);
    private static final long PurpleGrey40 = androidx.compose.ui.graphics.ColorKt.Color(0xFF625b71L);
    private static final long Pink40 = androidx.compose.ui.graphics.ColorKt.Color(0xFF7D5260L);
    private static final long PrimaryPurple = androidx.compose.ui.graphics.ColorKt.Color(0xFF7C4DFFL);
    private static final long PrimaryPurpleDark = androidx.compose.ui.graphics.ColorKt.Color(0xFF5E35B1L);
    private static final long AccentPink = androidx.compose.ui.graphics.ColorKt.Color(0xFFE91E63L);
    /**
     * Light and Dark variants are separate constants with separate getters; nothing in this class
     * picks between them, so any switch has to happen in the caller.
     */
    private static final long BackgroundLight = androidx.compose.ui.graphics.ColorKt.Color(0xFFF5F5F5L);
    private static final long BackgroundDark = androidx.compose.ui.graphics.ColorKt.Color(0xFF121212L);
    private static final long SurfaceLight = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
    private static final long SurfaceDark = androidx.compose.ui.graphics.ColorKt.Color(0xFF1E1E1EL);
    private static final long CardBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFF2A2A2AL);

    public static final long getAccentPink() {
        return AccentPink;
    }

    public static final long getBackgroundDark() {
        return BackgroundDark;
    }

    public static final long getBackgroundLight() {
        return BackgroundLight;
    }

    public static final long getCardBackground() {
        return CardBackground;
    }

    public static final long getPink40() {
        return Pink40;
    }

    public static final long getPink80() {
        return Pink80;
    }

    public static final long getPrimaryPurple() {
        return PrimaryPurple;
    }

    public static final long getPrimaryPurpleDark() {
        return PrimaryPurpleDark;
    }

    public static final long getPurple40() {
        return Purple40;
    }

    public static final long getPurple80() {
        return Purple80;
    }

    public static final long getPurpleGrey40() {
        return PurpleGrey40;
    }

    public static final long getPurpleGrey80() {
        return PurpleGrey80;
    }

    public static final long getSurfaceDark() {
        return SurfaceDark;
    }

    public static final long getSurfaceLight() {
        return SurfaceLight;
    }
}

/*
 * Builds one Material 3 Typography in the static initializer and hands out that same instance from
 * getTypography. Fifteen TextStyle objects are made in turn. Each takes the default system font
 * family plus its own weight, size, line height and letter spacing in sp. They are then passed
 * positionally to the Typography constructor, which maps them to display, headline, title, body
 * and label roles in large, medium and small sizes. The styles are only locals of the initializer,
 * so the Typography object is the one thing that keeps them alive.
 */
package br.com.ralraria.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

public final class TypeKt {
    /**
     * Set exactly once by the static initializer below and never reassigned, so every
     * getTypography call returns this same object.
     */
    private static final Typography Typography;

    static {
        // The companion is fetched once and reused, but each getDefault call below asks it afresh;
        // all fifteen styles therefore share whatever family it reports as the default.
        FontFamily.Companion fontFamilyCompanion = FontFamily.Companion;
        SystemFontFamily displayLargeFamily = fontFamilyCompanion.getDefault();
        FontWeight displayLargeWeight = FontWeight.Companion.getBold();
        // getSp turns a number into a TextUnit held here as a long, and it accepts both ints and
        // doubles, so 57 and -0.25 go through the same kind of conversion.
        long displayLargeSize = TextUnitKt.getSp(57);
        long displayLargeLineHeight = TextUnitKt.getSp(64);
        // A negative spacing pulls glyphs closer together. At -0.25sp this largest style is set
        // slightly tighter than every other style in the file, which all use zero or more.
        long displayLargeLetterSpacing = TextUnitKt.getSp(-0.25);
        // Arguments are positional. The second is the font size, the third the weight, the sixth
        // the family, the eighth the letter spacing and the eighteenth the line height. The zeros
        // and nulls fill the other slots, so moving a value by one place would set a different
        // attribute without any compile error wherever the types happen to match.
        TextStyle displayLargeStyle = new TextStyle(
                0L,
                displayLargeSize,
                displayLargeWeight,
                null,
                null,
                displayLargeFamily,
                null,
                displayLargeLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                displayLargeLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        // 45sp text on 52sp lines leaves 7sp between size and line height, the same 7sp gap as
        // displayLarge's 57 on 64. Letter spacing drops to zero here.
        SystemFontFamily displayMediumFamily = fontFamilyCompanion.getDefault();
        FontWeight displayMediumWeight = FontWeight.Companion.getBold();
        long displayMediumSize = TextUnitKt.getSp(45);
        long displayMediumLineHeight = TextUnitKt.getSp(52);
        long displayMediumLetterSpacing = TextUnitKt.getSp(0);
        TextStyle displayMediumStyle = new TextStyle(
                0L,
                displayMediumSize,
                displayMediumWeight,
                null,
                null,
                displayMediumFamily,
                null,
                displayMediumLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                displayMediumLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        // Here the gap grows to 8sp, 36 on 44. Each style's line height is its own literal rather
        // than a value derived from the size by a fixed offset or ratio.
        SystemFontFamily displaySmallFamily = fontFamilyCompanion.getDefault();
        FontWeight displaySmallWeight = FontWeight.Companion.getBold();
        long displaySmallSize = TextUnitKt.getSp(36);
        long displaySmallLineHeight = TextUnitKt.getSp(44);
        long displaySmallLetterSpacing = TextUnitKt.getSp(0);
        TextStyle displaySmallStyle = new TextStyle(
                0L,
                displaySmallSize,
                displaySmallWeight,
                null,
                null,
                displaySmallFamily,
                null,
                displaySmallLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                displaySmallLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        // Headlines stay bold like the display styles. Each one's line height is 8sp above its
        // size: 32 on 40, 28 on 36 and 24 on 32.
        SystemFontFamily headlineLargeFamily = fontFamilyCompanion.getDefault();
        FontWeight headlineLargeWeight = FontWeight.Companion.getBold();
        long headlineLargeSize = TextUnitKt.getSp(32);
        long headlineLargeLineHeight = TextUnitKt.getSp(40);
        long headlineLargeLetterSpacing = TextUnitKt.getSp(0);
        TextStyle headlineLargeStyle = new TextStyle(
                0L,
                headlineLargeSize,
                headlineLargeWeight,
                null,
                null,
                headlineLargeFamily,
                null,
                headlineLargeLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                headlineLargeLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        // Same shape as the style above, with size and line height both 4sp smaller.
        SystemFontFamily headlineMediumFamily = fontFamilyCompanion.getDefault();
        FontWeight headlineMediumWeight = FontWeight.Companion.getBold();
        long headlineMediumSize = TextUnitKt.getSp(28);
        long headlineMediumLineHeight = TextUnitKt.getSp(36);
        long headlineMediumLetterSpacing = TextUnitKt.getSp(0);
        TextStyle headlineMediumStyle = new TextStyle(
                0L,
                headlineMediumSize,
                headlineMediumWeight,
                null,
                null,
                headlineMediumFamily,
                null,
                headlineMediumLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                headlineMediumLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        // Another 4sp step down. Its 32sp line height equals headlineLarge's font size, but the
        // two are separate literals, so changing one does not move the other.
        SystemFontFamily headlineSmallFamily = fontFamilyCompanion.getDefault();
        FontWeight headlineSmallWeight = FontWeight.Companion.getBold();
        long headlineSmallSize = TextUnitKt.getSp(24);
        long headlineSmallLineHeight = TextUnitKt.getSp(32);
        long headlineSmallLetterSpacing = TextUnitKt.getSp(0);
        TextStyle headlineSmallStyle = new TextStyle(
                0L,
                headlineSmallSize,
                headlineSmallWeight,
                null,
                null,
                headlineSmallFamily,
                null,
                headlineSmallLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                headlineSmallLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        // The last bold style, 22sp on 28sp lines. From the next style on, weights step down to
        // semibold and then to medium or normal.
        SystemFontFamily titleLargeFamily = fontFamilyCompanion.getDefault();
        FontWeight titleLargeWeight = FontWeight.Companion.getBold();
        long titleLargeSize = TextUnitKt.getSp(22);
        long titleLargeLineHeight = TextUnitKt.getSp(28);
        long titleLargeLetterSpacing = TextUnitKt.getSp(0);
        TextStyle titleLargeStyle = new TextStyle(
                0L,
                titleLargeSize,
                titleLargeWeight,
                null,
                null,
                titleLargeFamily,
                null,
                titleLargeLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                titleLargeLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        SystemFontFamily titleMediumFamily = fontFamilyCompanion.getDefault();
        // Semibold appears only in this style in the whole file. It uses 0.15sp spacing, and 16sp
        // on 24sp gives a line height 1.5 times the size.
        FontWeight titleMediumWeight = FontWeight.Companion.getSemiBold();
        long titleMediumSize = TextUnitKt.getSp(16);
        long titleMediumLineHeight = TextUnitKt.getSp(24);
        long titleMediumLetterSpacing = TextUnitKt.getSp(0.15);
        TextStyle titleMediumStyle = new TextStyle(
                0L,
                titleMediumSize,
                titleMediumWeight,
                null,
                null,
                titleMediumFamily,
                null,
                titleMediumLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                titleMediumLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        SystemFontFamily titleSmallFamily = fontFamilyCompanion.getDefault();
        // Medium weight, 14sp on 20sp, with 0.1sp spacing. labelLarge below repeats these exact
        // four values, yet the two are separate TextStyle objects, so editing one leaves the other
        // as it is.
        FontWeight titleSmallWeight = FontWeight.Companion.getMedium();
        long titleSmallSize = TextUnitKt.getSp(14);
        long titleSmallLineHeight = TextUnitKt.getSp(20);
        long titleSmallLetterSpacing = TextUnitKt.getSp(0.1);
        TextStyle titleSmallStyle = new TextStyle(
                0L,
                titleSmallSize,
                titleSmallWeight,
                null,
                null,
                titleSmallFamily,
                null,
                titleSmallLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                titleSmallLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        // The body styles are the only ones with normal weight. bodyLarge matches titleMedium's
        // 16sp on 24sp but spaces letters wider, 0.5sp against 0.15sp.
        SystemFontFamily bodyLargeFamily = fontFamilyCompanion.getDefault();
        FontWeight bodyLargeWeight = FontWeight.Companion.getNormal();
        long bodyLargeSize = TextUnitKt.getSp(16);
        long bodyLargeLineHeight = TextUnitKt.getSp(24);
        long bodyLargeLetterSpacing = TextUnitKt.getSp(0.5);
        TextStyle bodyLargeStyle = new TextStyle(
                0L,
                bodyLargeSize,
                bodyLargeWeight,
                null,
                null,
                bodyLargeFamily,
                null,
                bodyLargeLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                bodyLargeLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        // 14sp on 20sp with 0.25sp spacing, so it differs from titleSmall only in weight and
        // spacing.
        SystemFontFamily bodyMediumFamily = fontFamilyCompanion.getDefault();
        FontWeight bodyMediumWeight = FontWeight.Companion.getNormal();
        long bodyMediumSize = TextUnitKt.getSp(14);
        long bodyMediumLineHeight = TextUnitKt.getSp(20);
        long bodyMediumLetterSpacing = TextUnitKt.getSp(0.25);
        TextStyle bodyMediumStyle = new TextStyle(
                0L,
                bodyMediumSize,
                bodyMediumWeight,
                null,
                null,
                bodyMediumFamily,
                null,
                bodyMediumLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                bodyMediumLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        // 12sp on 16sp leaves a 4sp gap, half the 8sp gap the headlines use, with 0.4sp spacing.
        SystemFontFamily bodySmallFamily = fontFamilyCompanion.getDefault();
        FontWeight bodySmallWeight = FontWeight.Companion.getNormal();
        long bodySmallSize = TextUnitKt.getSp(12);
        long bodySmallLineHeight = TextUnitKt.getSp(16);
        long bodySmallLetterSpacing = TextUnitKt.getSp(0.4);
        TextStyle bodySmallStyle = new TextStyle(
                0L,
                bodySmallSize,
                bodySmallWeight,
                null,
                null,
                bodySmallFamily,
                null,
                bodySmallLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                bodySmallLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        // Every label style uses medium weight. This one copies titleSmall's size, line height and
        // spacing.
        SystemFontFamily labelLargeFamily = fontFamilyCompanion.getDefault();
        FontWeight labelLargeWeight = FontWeight.Companion.getMedium();
        long labelLargeSize = TextUnitKt.getSp(14);
        long labelLargeLineHeight = TextUnitKt.getSp(20);
        long labelLargeLetterSpacing = TextUnitKt.getSp(0.1);
        TextStyle labelLargeStyle = new TextStyle(
                0L,
                labelLargeSize,
                labelLargeWeight,
                null,
                null,
                labelLargeFamily,
                null,
                labelLargeLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                labelLargeLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        // Same size and line height as bodySmall, but medium weight and 0.5sp spacing instead of
        // normal weight and 0.4sp.
        SystemFontFamily labelMediumFamily = fontFamilyCompanion.getDefault();
        FontWeight labelMediumWeight = FontWeight.Companion.getMedium();
        long labelMediumSize = TextUnitKt.getSp(12);
        long labelMediumLineHeight = TextUnitKt.getSp(16);
        long labelMediumLetterSpacing = TextUnitKt.getSp(0.5);
        TextStyle labelMediumStyle = new TextStyle(
                0L,
                labelMediumSize,
                labelMediumWeight,
                null,
                null,
                labelMediumFamily,
                null,
                labelMediumLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                labelMediumLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        // The smallest style. Its 11sp text still gets a 16sp line, so its 5sp gap is larger than
        // bodySmall's 4sp despite the smaller font.
        SystemFontFamily labelSmallFamily = fontFamilyCompanion.getDefault();
        FontWeight labelSmallWeight = FontWeight.Companion.getMedium();
        long labelSmallSize = TextUnitKt.getSp(11);
        long labelSmallLineHeight = TextUnitKt.getSp(16);
        long labelSmallLetterSpacing = TextUnitKt.getSp(0.5);
        TextStyle labelSmallStyle = new TextStyle(
                0L,
                labelSmallSize,
                labelSmallWeight,
                null,
                null,
                labelSmallFamily,
                null,
                labelSmallLetterSpacing,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                labelSmallLineHeight,
                null,
                null,
                null,
                0,
                0,
                null,
                16645977,
                null
        );

        // The constructor is positional, so this order decides each style's role. Every argument
        // has the same type, so swapping two of them, say bodySmall and labelSmall, would compile
        // and silently give body text the label look.
        Typography = new Typography(
                displayLargeStyle,
                displayMediumStyle,
                displaySmallStyle,
                headlineLargeStyle,
                headlineMediumStyle,
                headlineSmallStyle,
                titleLargeStyle,
                titleMediumStyle,
                titleSmallStyle,
                bodyLargeStyle,
                bodyMediumStyle,
                bodySmallStyle,
                labelLargeStyle,
                labelMediumStyle,
                labelSmallStyle
        );
    }

    /**
     * This getter is the only way to reach the field. The first call triggers class initialization
     * and so builds all fifteen styles; later calls only read the field.
     */
    public static final Typography getTypography() {
        return Typography;
    }
}

/*
 * Turns a single Function1 into a no-argument action whose meaning is chosen by caseIndex, so one
 * class serves the quality, language, player-style, theme and equalizer-preset choices. Each case
 * hands callback to one handler, and that handler decides what to do with it. The index is never
 * checked, so callers must pair each index with the right dialog.
 */
package br.com.ralraria.ui.screen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenCallbackDispatcher implements Function0 {
    public final int caseIndex;

    /**
     * Passed unchanged to whichever handler caseIndex selects.
     */
    public final Function1 callback;

    public ScreenCallbackDispatcher(Function1 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The ranges are: 0 to 2 for quality, 3 to 6 for language, 7 and 8 for player style, 9 to
        // 11 for theme, and 12 to 18 for equalizer presets.
        switch (caseIndex) {
            case 0:
                return DownloadScreenKt$QualitySelectionDialog$1$1.onFirstQualitySelected(callback);
            case 1:
                return DownloadScreenKt$QualitySelectionDialog$1$1.onSecondQualitySelected(callback);
            case 2:
                return DownloadScreenKt$QualitySelectionDialog$1$1.onThirdQualitySelected(callback);
            case 3:
                return SettingsScreenKt$LanguageSelectionDialog$2.onFirstLanguageSelected(callback);
            case 4:
                return SettingsScreenKt$LanguageSelectionDialog$2.onSecondLanguageSelected(callback);
            case 5:
                return SettingsScreenKt$LanguageSelectionDialog$2.onThirdLanguageSelected(callback);
            case 6:
                return SettingsScreenKt$LanguageSelectionDialog$2.onFourthLanguageSelected(callback);
            case 7:
                return SettingsScreenKt$PlayerStyleSelectionDialog$2.onFirstStyleSelected(callback);
            case 8:
                return SettingsScreenKt$PlayerStyleSelectionDialog$2.onSecondStyleSelected(callback);
            case 9:
                return SettingsScreenKt$ThemeSelectionDialog$2.onFirstThemeSelected(callback);
            case 10:
                return SettingsScreenKt$ThemeSelectionDialog$2.onSecondThemeSelected(callback);
            case 11:
                return SettingsScreenKt$ThemeSelectionDialog$2.onThirdThemeSelected(callback);
            case 12:
                return EqualizerScreenKt.onBassBoostSelected(callback);
            case 13:
                return EqualizerScreenKt.onVocalSelected(callback);
            case 14:
                return EqualizerScreenKt.onElectronicSelected(callback);
            case 15:
                return EqualizerScreenKt.onFlatSelected(callback);
            case 16:
                return EqualizerScreenKt.onRockSelected(callback);
            case 17:
                return EqualizerScreenKt.onPopSelected(callback);
            case 18:
                return EqualizerScreenKt.onJazzSelected(callback);
            // Catches 19 and also any out-of-range index, including negatives, so a wrong index
            // selects the classical preset instead of failing.
            default:
                return EqualizerScreenKt.onClassicalSelected(callback);
        }
    }
}

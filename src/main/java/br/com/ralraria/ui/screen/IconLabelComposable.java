/*
 * Holds one of two icon-and-text composables, from the backup screen or the playlist details
 * screen, until Compose calls it with a Composer and an int.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

public final class IconLabelComposable implements Function2 {
    public final int $value;
    public final ImageVector $vector;
    public final String $label;
    public final String $text;
    public final int $changed;

    /**
     * The vector-first argument order selects variant 0, the backup stat item. The string-first
     * constructor selects variant 1.
     */
    public IconLabelComposable(ImageVector imageVector, String str, String str2, int i) {
        this.$value = 0;
        this.$vector = imageVector;
        this.$label = str;
        this.$text = str2;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass vector, label, text and changed in that order, then the Composer and
        // int from the call. Only the target function differs.
        switch (this.$value) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return BackupScreenKt.invokeStatItem(this.$vector, this.$label, this.$text, this.$changed, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return PlaylistDetailsScreenKt.statChipRecompose(this.$vector, this.$label, this.$text, this.$changed, composer2, intValue2);
        }
    }

    /**
     * The constructor takes label, text, vector, but invoke still passes the vector first.
     */
    public IconLabelComposable(String str, String str2, ImageVector imageVector, int i) {
        this.$value = 1;
        this.$label = str;
        this.$text = str2;
        this.$vector = imageVector;
        this.$changed = i;
    }
}

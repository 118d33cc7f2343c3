/*
 * Wraps the backup screen's stats card as a Compose Function2. The two ints, the label and the
 * change flags stay fixed, and each invoke supplies the Composer and an int.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BackupComposable implements Function2 {
    public final int arg1;
    public final int arg2;
    public final String $label;
    public final int $changed;

    /**
     * The parameters put changed third and the label last, but invoke passes the label before
     * changed.
     */
    public BackupComposable(int first, int second, int changed, String str) {
        this.arg1 = first;
        this.arg2 = second;
        this.$label = str;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        return BackupScreenKt.invokeStatsCard(this.arg1, this.arg2, this.$label, this.$changed, composer, intValue);
    }
}

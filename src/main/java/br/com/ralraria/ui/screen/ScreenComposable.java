/*
 * Holds one of two single-int composables until Compose supplies a Composer and an int. $value 0
 * gives the backup info card; any other value gives the empty-playlist message.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ScreenComposable implements Function2 {
    public final int $value;
    public final int $arg;

    /**
     * The first parameter is the captured argument and the second is the selector, the opposite of
     * the field order.
     */
    public ScreenComposable(int i, int value) {
        this.$value = value;
        this.$arg = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int value = this.$value;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (value) {
            case 0:
                return BackupScreenKt.invokeInfoCard(this.$arg, composer, intValue);
            default:
                return PlaylistDetailScreenKt.renderEmptyPlaylistMessage(this.$arg, composer, intValue);
        }
    }
}

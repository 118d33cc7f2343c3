/*
 * Holds one target of type Object and, on invoke, casts it to the type the chosen handler expects
 * before calling that handler. The target is cast to BackupViewModel for selector 0,
 * MissingMusicViewModel for 1, PlaylistDetailsViewModel for 2, and e.k for any other value.
 */
package br.com.ralraria.ui.screen;

import br.com.ralraria.ui.viewmodel.BackupViewModel;
import br.com.ralraria.ui.viewmodel.MissingMusicViewModel;
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelActions implements Function0 {
    public final int selector;
    public final Object target;

    public ViewModelActions(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target's runtime type must match the selector. A mismatch throws ClassCastException
        // at the cast, while null passes through to the handler.
        switch (selector) {
            case 0:
                return BackupScreenKt$BackupScreen$3$1$2.b((BackupViewModel) target);
            case 1:
                return MissingMusicScreenKt$MissingMusicScreen$2.a((MissingMusicViewModel) target);
            case 2:
                return PlaylistDetailsScreenKt$PlaylistDetailsScreen$3$1$2$1$1.a((PlaylistDetailsViewModel) target);
            default:
                return SettingsScreenKt$SettingsScreen$5$1$1.a((e.k) target);
        }
    }
}

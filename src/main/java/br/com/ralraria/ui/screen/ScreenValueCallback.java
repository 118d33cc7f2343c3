/*
 * Wraps one MutableState in a one-argument callback. caseIndex picks which handler receives the
 * state and the new value, and with it the value's type: a Float for case 0 and the default, a
 * String for 1 to 4, and a Boolean for 5.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ScreenValueCallback implements Function1 {
    public final int caseIndex;

    public final MutableState state;

    public ScreenValueCallback(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        // Floats and Booleans are unboxed before the call, so a null argument throws
        // NullPointerException in case 0, case 5 and the default.
        switch (caseIndex) {
            case 0:
                return PlayerScreenKt$PlayerScreen$9.onSliderValueChange(state, ((Float) p1).floatValue());
            case 1:
                return PlaylistDetailScreenKt$AddMusicToPlaylistDialog$1$1.onQueryChange(state, (String) p1);
            case 2:
                return PlaylistsScreenKt$CreateEditPlaylistDialog$5.onNameChange((MutableState) state, (String) p1);
            case 3:
                return PlaylistsScreenKt$CreateEditPlaylistDialog$5.onDescriptionChange((MutableState) state, (String) p1);
            case 4:
                return SettingsScreenKt$ApiBaseUrlDialog$3.onUrlChange(state, (String) p1);
            case 5:
                return SettingsScreenKt$CrossfadeSelectionDialog$3.onEnabledChange(state, ((Boolean) p1).booleanValue());
            default:
                return SettingsScreenKt$CrossfadeSelectionDialog$3.onDurationChange(state, ((Float) p1).floatValue());
        }
    }
}

/*
 * Wraps one MutableState as a no-argument callback that can reach eighteen static handlers across
 * the download, home, player, playlist and settings screens. The selector chosen at construction
 * decides which handler gets the state, and that handler's return value is returned.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateCallbacks implements Function0 {
    public final int selector;
    public final MutableState state;

    public StateCallbacks(MutableState state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 16 each name one case, so 5 calls PlayerScreenKt.k and 12 calls
        // SettingsScreenKt.l. Selector 17 and any out-of-range value, such as -1 or 42, reach
        // SettingsScreenKt.f.
        switch (selector) {
            case 0:
                return DownloadScreenKt.o(state);
            case 1:
                return HomeScreenKt.a(state);
            case 2:
                return PlayerScreenKt.g(state);
            case 3:
                return PlayerScreenKt.b(state);
            case 4:
                return PlayerScreenKt.l(state);
            case 5:
                return PlayerScreenKt.k(state);
            case 6:
                return PlayerScreenKt.i(state);
            case 7:
                return PlayerScreenKt.c(state);
            case 8:
                return PlaylistDetailScreenKt.i(state);
            case 9:
                return PlaylistDetailScreenKt.f(state);
            case 10:
                return PlaylistDetailsScreenKt.b(state);
            case 11:
                return PlaylistsScreenKt.a(state);
            case 12:
                return SettingsScreenKt.l(state);
            case 13:
                return SettingsScreenKt.i(state);
            case 14:
                return SettingsScreenKt.a(state);
            case 15:
                return SettingsScreenKt.z(state);
            case 16:
                return SettingsScreenKt.n(state);
            default:
                return SettingsScreenKt.f(state);
        }
    }
}

package br.com.ralraria.ui.screen;

import androidx.compose.runtime.MutableState;

/**
 * Pairs a callback with a MutableState; selectors 2 and 3 both come from the same playlist-card
 * group but call different functions.
 */
public final class NestedCallbacks implements x7.a_2 {
    public final int selector;
    public final x7.a_2 action;
    public final MutableState state;

    public NestedCallbacks(x7.a_2 action, MutableState state, int selector) {
        this.selector = selector;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return HomeScreenKt$HomeScreen$7.c(action, state);
            case 1:
                return PlaylistDetailsScreenKt$PlaylistDetailsScreen$5.a(action, state);
            case 2:
                return PlaylistsScreenKt$PlaylistCard$1$1$3$3.a(action, state);
            default:
                return PlaylistsScreenKt$PlaylistCard$1$1$3$3.b(action, state);
        }
    }
}

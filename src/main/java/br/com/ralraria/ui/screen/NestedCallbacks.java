/*
 * Pairs a callback with a MutableState and, on invoke, hands both to one of four static handlers
 * chosen by the selector, returning the handler's result.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class NestedCallbacks implements Function0 {
    public final int selector;
    public final Function0 action;
    public final MutableState state;

    public NestedCallbacks(Function0 action, MutableState state, int selector) {
        this.selector = selector;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Selectors 2 and 3 both target PlaylistsScreenKt$PlaylistCard$1$1$3$3, through a and b
        // respectively. Selector 3 and any value outside 0 to 2 take b.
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

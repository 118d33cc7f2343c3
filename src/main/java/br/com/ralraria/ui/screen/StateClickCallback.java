/*
 * Forwards two MutableStates, always in constructor order, to a handler on the home, player or
 * playlists screen, picked by an id set at construction.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Handlers that act on two MutableStates; the pair's meaning varies by case.
 */
public final class StateClickCallback implements Function0 {
    public final int $id;
    public final MutableState $firstState;
    public final MutableState $secondState;

    /**
     * The first state is always passed as each handler's first argument, so swapping the two
     * arguments hands each handler the wrong state.
     */
    public StateClickCallback(MutableState mutableState, MutableState mutableState2, int i) {
        this.$id = i;
        this.$firstState = mutableState;
        this.$secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 7 each select a distinct handler. Any other id, negatives included, runs the
        // playlists screen's invokePlaylistsScreen$dismissCreateDialog.
        switch (this.$id) {
            case 0:
                return HomeScreenKt$HomeScreen$13.invoke$lambda$0(this.$firstState, this.$secondState);
            case 1:
                return HomeScreenKt$HomeScreen$7.invoke$lambda$7$lambda$2$lambda$1(this.$firstState, this.$secondState);
            case 2:
                return HomeScreenKt$HomeScreen$9.invoke$lambda$0(this.$firstState, this.$secondState);
            case 3:
                return PlayerScreenKt$PlayerScreen$3$2$1$3.invoke$lambda$3(this.$firstState, this.$secondState);
            case 4:
                return PlayerScreenKt$PlayerScreen$3$2$1$3.invoke$lambda$0(this.$firstState, this.$secondState);
            case 5:
                return HomeScreenKt.invokeHomeScreenContent$clearDeleteDialog(this.$firstState, this.$secondState);
            case 6:
                return HomeScreenKt.invokeHomeScreenContent$dismissSheetAndClear(this.$firstState, this.$secondState);
            case 7:
                return HomeScreenKt.invokeHomeScreenContent$dismissBottomSheet(this.$firstState, this.$secondState);
            default:
                return PlaylistsScreenKt.invokePlaylistsScreen$dismissCreateDialog(this.$firstState, this.$secondState);
        }
    }
}

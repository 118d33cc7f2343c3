/*
 * Holds two callbacks that take the same two MutableStates and HomeViewModel, one for the home
 * screen and one for the player screen. Which one runs depends on the constructor used.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.MutableState;

import br.com.ralraria.ui.viewmodel.HomeViewModel;

import kotlin.jvm.functions.Function0;

public final class HomeNavCallback implements Function0 {
    public final int $id;
    public final MutableState $isNavigating;
    public final HomeViewModel $playerViewModel;
    public final MutableState $alreadyInPlaylistDetails;

    /**
     * Putting a MutableState first selects id 0, the home-screen handler. The other constructor,
     * with the view model first, selects id 1.
     */
    public HomeNavCallback(MutableState mutableState, HomeViewModel homeViewModel, MutableState mutableState2) {
        this.$id = 0;
        this.$isNavigating = mutableState;
        this.$playerViewModel = homeViewModel;
        this.$alreadyInPlaylistDetails = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.$id;
        MutableState mutableState = this.$isNavigating;
        HomeViewModel homeViewModel = this.$playerViewModel;
        MutableState mutableState2 = this.$alreadyInPlaylistDetails;
        // Both handlers receive the same three values in the same order; only the target differs.
        switch (id) {
            case 0:
                return HomeScreenKt$HomeScreen$12.invoke$lambda$0(mutableState, homeViewModel, mutableState2);
            default:
                return PlayerScreenKt$PlayerScreen$7.invoke$lambda$0(mutableState, homeViewModel, mutableState2);
        }
    }

    public HomeNavCallback(HomeViewModel homeViewModel, MutableState mutableState, MutableState mutableState2) {
        this.$id = 1;
        this.$playerViewModel = homeViewModel;
        this.$isNavigating = mutableState;
        this.$alreadyInPlaylistDetails = mutableState2;
    }
}

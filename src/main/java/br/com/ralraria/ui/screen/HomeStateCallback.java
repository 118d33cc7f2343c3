/*
 * Dispatches by id to one of three handlers, each taking a State and the HomeViewModel.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.State;

import br.com.ralraria.ui.viewmodel.HomeViewModel;

import kotlin.jvm.functions.Function0;

public final class HomeStateCallback implements Function0 {
    public final int $id;
    public final State $isPlaying;
    public final HomeViewModel $playerViewModel;

    /**
     * The two-argument form always uses id 2. That is the same handler the default branch runs for
     * any id other than 0 and 1.
     */
    public HomeStateCallback(State state, HomeViewModel homeViewModel) {
        this.$id = 2;
        this.$isPlaying = state;
        this.$playerViewModel = homeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return HomeScreenKt$HomeScreen$4.invoke$lambda$1(this.$isPlaying, this.$playerViewModel);
            case 1:
                return PlayerScreenKt$PlayerScreen$3$3$1.invoke$lambda$6(this.$isPlaying, this.$playerViewModel);
            default:
                return PlayerScreenKt$PlayerScreen$3$3$1.invoke$lambda$9(this.$isPlaying, this.$playerViewModel);
        }
    }

    /**
     * Lets the caller pick id 0 or 1. Passing 2 or any other value works the same as the
     * two-argument constructor.
     */
    public HomeStateCallback(HomeViewModel homeViewModel, State state, int i) {
        this.$id = i;
        this.$playerViewModel = homeViewModel;
        this.$isPlaying = state;
    }
}

/*
 * Runs one of two playlist-detail click handlers. Each is given the music list, the HomeViewModel
 * and the back-to-home callback.
 */
package br.com.ralraria.ui.screen;

import br.com.ralraria.ui.viewmodel.HomeViewModel;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class PlaylistDetailClickAction implements Function0 {
    public final int $id;
    public final List $musics;
    public final HomeViewModel $playerViewModel;
    public final Function0 $onBackToHome;

    /**
     * Id 0 selects invoke$lambda$0 and any other id invoke$lambda$1. The constructor takes view
     * model, list, id and callback, but the handlers take list, view model and callback.
     */
    public PlaylistDetailClickAction(HomeViewModel homeViewModel, List list, int i, Function0 function0) {
        this.$id = i;
        this.$musics = list;
        this.$playerViewModel = homeViewModel;
        this.$onBackToHome = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.$id;
        List list = this.$musics;
        Function0 function0 = this.$onBackToHome;
        HomeViewModel homeViewModel = this.$playerViewModel;
        switch (id) {
            case 0:
                return PlaylistDetailScreenKt$PlaylistDetailScreen$4$2$1$1.invoke$lambda$0(list, homeViewModel, function0);
            default:
                return PlaylistDetailScreenKt$PlaylistDetailScreen$4$2$1$1.invoke$lambda$1(list, homeViewModel, function0);
        }
    }
}

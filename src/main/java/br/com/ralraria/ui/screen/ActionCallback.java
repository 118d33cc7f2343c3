/*
 * Packs seven click handlers for the home, player and playlist-detail screens into one Function0
 * and chooses among them by $id. Each constructor fixes the id and stores four captured values in
 * the shared fields, whose roles differ by id. invoke casts them back to the types the chosen
 * handler needs. Because the fields are loosely typed, a constructor that does not fit the id only
 * shows up as a ClassCastException when invoke runs.
 */
package br.com.ralraria.ui.screen;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import br.com.ralraria.data.model.Music;
import br.com.ralraria.data.model.Playlist;
import br.com.ralraria.ui.viewmodel.HomeViewModel;
import br.com.ralraria.ui.viewmodel.PlaylistViewModel;

import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    public final int $id;
    public final MutableState $dialogVisible;
    /**
     * $extra, $model and $item change type with the id. For example, $model is a PlaylistViewModel
     * for ids 0, 2 and 6, a MutableState for 1, a State for 3 and 5, and a HomeViewModel for 4.
     */
    public final Object $extra;
    public final Object $model;
    public final Object $item;

    /**
     * Fixes id 1. The four states reach the handler in the same order they arrive here.
     */
    public ActionCallback(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.$id = 1;
        this.$dialogVisible = mutableState;
        this.$extra = mutableState2;
        this.$model = mutableState3;
        this.$item = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Argument order differs between branches. Id 0 passes $dialogVisible before $extra, while
        // id 2 passes $extra before $dialogVisible.
        switch (this.$id) {
            case 0:
                return HomeScreenKt$HomeScreen$10$1$1$1$1.invoke$lambda$0((PlaylistViewModel) this.$model, (Playlist) this.$item, this.$dialogVisible, (MutableState) this.$extra);
            case 1:
                return HomeScreenKt$HomeScreen$7.invoke$lambda$3(this.$dialogVisible, (MutableState) this.$extra, (MutableState) this.$model, (MutableState) this.$item);
            case 2:
                return PlayerScreenKt$PlayerScreen$12$1$1$1$1.invoke$lambda$0((PlaylistViewModel) this.$model, (Playlist) this.$item, (State) this.$extra, this.$dialogVisible);
            case 3:
                return PlayerScreenKt$PlayerScreen$14.invoke$lambda$0((State) this.$model, (HomeViewModel) this.$item, (Function0) this.$extra, this.$dialogVisible);
            case 4:
                return PlayerScreenKt$PlayerScreen$3$2$1$3.invoke$lambda$2((HomeViewModel) this.$model, this.$dialogVisible, (State) this.$item, (MutableState) this.$extra);
            case 5:
                return PlayerScreenKt$PlayerScreen$3$2$1$3.invoke$lambda$1(this.$dialogVisible, (State) this.$model, (HomeViewModel) this.$item, (Context) this.$extra);
            default:
                return PlaylistDetailScreenKt$PlaylistDetailScreen$7$2.invoke$lambda$3((PlaylistViewModel) this.$model, (Playlist) this.$item, (Music) this.$extra, this.$dialogVisible);
        }
    }

    public ActionCallback(PlaylistViewModel playlistViewModel, Playlist playlist, MutableState mutableState, MutableState mutableState2) {
        this.$id = 0;
        this.$model = playlistViewModel;
        this.$item = playlist;
        this.$dialogVisible = mutableState;
        this.$extra = mutableState2;
    }

    public ActionCallback(HomeViewModel homeViewModel, MutableState mutableState, State state, MutableState mutableState2) {
        this.$id = 4;
        this.$model = homeViewModel;
        this.$dialogVisible = mutableState;
        this.$item = state;
        this.$extra = mutableState2;
    }

    public ActionCallback(MutableState mutableState, State state, HomeViewModel homeViewModel, Context context) {
        this.$id = 5;
        this.$dialogVisible = mutableState;
        this.$model = state;
        this.$item = homeViewModel;
        this.$extra = context;
    }

    /**
     * This is the only constructor that takes the id from the caller, and the only way to reach
     * ids 2, 3 and the default branch. The three objects must match that branch's casts, or invoke
     * throws.
     */
    public ActionCallback(Object obj, Object obj2, Object obj3, MutableState mutableState, int i) {
        this.$id = i;
        this.$model = obj;
        this.$item = obj2;
        this.$extra = obj3;
        this.$dialogVisible = mutableState;
    }
}

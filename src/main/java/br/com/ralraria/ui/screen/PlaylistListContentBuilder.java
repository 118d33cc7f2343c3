/*
 * Captures the playlist, its music list, the HomeViewModel and three state or callback values.
 * When it is given a LazyListScope, it hands all of them to musicListContent, which builds the
 * list's content.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import br.com.ralraria.data.model.Playlist;
import br.com.ralraria.ui.viewmodel.HomeViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaylistListContentBuilder implements Function1 {
    public final Function0 callback;

    public final List list;
    public final Playlist playlist;
    public final HomeViewModel viewModel;
    public final MutableState mutableState;
    public final State state;

    /**
     * The Function0 argument goes to callback, the State argument to state and the MutableState
     * argument to mutableState, whatever the parameter names suggest.
     */
    public PlaylistListContentBuilder(Playlist playlist, List list, HomeViewModel viewModel, Function0 state, androidx.compose.runtime.State mutableState, MutableState state2) {
        this.list = list;
        this.playlist = playlist;
        this.viewModel = viewModel;
        this.callback = state;
        this.state = mutableState;
        this.mutableState = state2;
    }

    @Override
    public final Object invoke(Object p1) {
        MutableState mutableState = this.mutableState;
        // A p1 that is not a LazyListScope throws ClassCastException here.
        LazyListScope lazyColumn = (LazyListScope) p1;
        return PlaylistDetailScreenKt$PlaylistDetailScreen$4.musicListContent(list, playlist, this.viewModel, callback, state, mutableState, lazyColumn);
    }
}

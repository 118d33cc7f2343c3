/*
 * Fills lazy lists for several screens, or handles a music item, through one Function1 chosen by
 * $id. Ids 0, 1, 2 and the default receive a LazyListScope and add rows to it from the captured
 * state and handler. Id 3 instead receives a Music and passes it, with the HomeViewModel,
 * MusicSource and SheetState, to a player-screen handler. The fields are loosely typed, so each
 * branch casts them, and the constructor used must place objects where that branch expects them.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import br.com.ralraria.data.model.Music;
import br.com.ralraria.ui.viewmodel.HomeViewModel;
import br.com.ralraria.ui.viewmodel.MissingMusicViewModel;
import br.com.ralraria.ui.viewmodel.PlaylistViewModel;

import kotlin.jvm.functions.Function1;

import playback.MusicSource;

public final class LazyListBuilder implements Function1 {
    public final int $id;
    public final Object $source;
    public final Object $handler;
    public final State $state;
    /**
     * $state is always a State, and every branch except id 1 narrows it to MutableState. The other
     * three fields change type with the id.
     */
    public final Object $otherState;

    /**
     * Requires $source and $otherState to be States, which fits ids 0, 1 and 2.
     */
    public LazyListBuilder(State state, Object obj, State state2, State state3, int i) {
        this.$id = i;
        this.$source = state;
        this.$handler = obj;
        this.$state = state2;
        this.$otherState = state3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                return HomeScreenKt$HomeScreen$10.buildPlaylistList((State) this.$source, (PlaylistViewModel) this.$handler, (MutableState) this.$state, (MutableState) this.$otherState, (LazyListScope) obj);
            case 1:
                State source = (State) this.$source;
                MissingMusicViewModel missingMusicViewModel = (MissingMusicViewModel) this.$handler;
                State otherState = (State) this.$otherState;
                LazyListScope lazyListScope = (LazyListScope) obj;
                return MissingMusicScreenKt$MissingMusicScreen$2.populateMissingList(source, missingMusicViewModel, this.$state, otherState, lazyListScope);
            case 2:
                // Id 2 passes $otherState before $state, the reverse of id 0 and the default.
                return PlayerScreenKt$PlayerScreen$12.buildPlaylistItems((State) this.$source, (PlaylistViewModel) this.$handler, (State) this.$otherState, (MutableState) this.$state, (LazyListScope) obj);
            case 3:
                // Here the argument is a Music rather than a LazyListScope, and $source holds the
                // HomeViewModel.
                return PlayerScreenKt$PlayerScreen$5.invoke$lambda$0((HomeViewModel) this.$source, (MusicSource) this.$handler, (SheetState) this.$otherState, (MutableState) this.$state, (Music) obj);
            default:
                // Any id above 3 is treated as the playlists-screen builder, with $handler holding
                // the item-click Function1.
                return PlaylistsScreenKt$PlaylistsScreen$4.addPlaylistItems((State) this.$source, (Function1) this.$handler, (MutableState) this.$state, (MutableState) this.$otherState, (LazyListScope) obj);
        }
    }

    /**
     * Accepts any object for the source, handler and other state. Id 3 needs this because its
     * source is a HomeViewModel.
     */
    public LazyListBuilder(Object obj, Object obj2, Object obj3, MutableState mutableState, int i) {
        this.$id = i;
        this.$source = obj;
        this.$handler = obj2;
        this.$otherState = obj3;
        this.$state = mutableState;
    }
}

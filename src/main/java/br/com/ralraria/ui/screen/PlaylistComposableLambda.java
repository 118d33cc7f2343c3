/*
 * Stores the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an int. caseIndex 0, set by the list constructor, calls
 * renderAddMusicToPlaylistDialog, and caseIndex 1 calls recomposePlaylistCard. The two cases share
 * fields, so what each field holds depends on which constructor was used.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;

import br.com.ralraria.data.model.PlaylistWithMusics;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlaylistComposableLambda implements Function2 {
    public final int caseIndex;

    public final Function0 callbackA;

    public final Object callbackB;

    public final Function callbackC;

    public final int changedFlags;

    public final Object playlist;

    /**
     * playlist holds the hot list, callbackB the full list, callbackA the music-click action and
     * callbackC the playlist-click Function1.
     */
    public PlaylistComposableLambda(List hotPlaylists, List allPlaylists, Function0 onMusicClick, Function1 onPlaylistClick, int $changed) {
        caseIndex = 0;
        playlist = hotPlaylists;
        callbackB = allPlaylists;
        callbackA = onMusicClick;
        callbackC = onPlaylistClick;
        changedFlags = $changed;
    }

    /**
     * callbackB and callbackC hold the edit and delete actions here.
     */
    public PlaylistComposableLambda(PlaylistWithMusics playlistWithMusics, Function0 onClick, Function0 onEdit, Function0 onDelete, int $changed) {
        caseIndex = 1;
        playlist = playlistWithMusics;
        callbackA = onClick;
        callbackB = onEdit;
        callbackC = onDelete;
        changedFlags = $changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0:
                return PlaylistDetailScreenKt.renderAddMusicToPlaylistDialog((List) playlist, (List) callbackB, callbackA, (Function1) callbackC, changedFlags, (Composer) p1, ((Integer) p2).intValue());
            default:
                return PlaylistsScreenKt.recomposePlaylistCard((PlaylistWithMusics) playlist, callbackA, (Function0) callbackB, (Function0) callbackC, changedFlags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}

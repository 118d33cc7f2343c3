/*
 * Packs the arguments of one of two composable calls into a Function2 that Compose can invoke with
 * a Composer and an int. The first constructor sets caseIndex 0 and targets
 * renderPlaylistMusicItem. The second sets caseIndex 1 and targets invokeCrossfadeSelectionDialog.
 * The two cases share the same fields, so invoke must cast each field back to the type its
 * constructor stored.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;

import br.com.ralraria.data.model.Music;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MusicItemComposableLambda implements Function2 {
    public final int caseIndex;

    public final Function0 callback;

    public final Function callbackB;

    public final int changedFlags;

    public final int index;

    public final Object music;

    public final boolean selected;

    public MusicItemComposableLambda(Music music, int index, boolean selected, Function0 onPlayClick, Function0 onLongClick, int $changed) {
        caseIndex = 0;
        this.music = music;
        this.index = index;
        this.selected = selected;
        callback = onPlayClick;
        callbackB = onLongClick;
        changedFlags = $changed;
    }

    /**
     * Here music holds the enabled-change Function1, selected the enabled flag, index the duration
     * index, callbackB the duration-change Function1 and callback the dismiss action.
     */
    public MusicItemComposableLambda(boolean enabled, int durationIndex, Function1 onEnabledChange, Function1 onDurationChange, Function0 onDismiss, int $changed) {
        this.caseIndex = 1;
        this.selected = enabled;
        this.index = durationIndex;
        this.music = onEnabledChange;
        this.callbackB = onDurationChange;
        this.callback = onDismiss;
        this.changedFlags = $changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0:
                return PlaylistDetailScreenKt.renderPlaylistMusicItem((Music) music, index, selected, callback, (Function0) callbackB, changedFlags, (Composer) p1, ((Integer) p2).intValue());
            default:
                return SettingsScreenKt.invokeCrossfadeSelectionDialog(selected, index, (Function1) music, (Function1) callbackB, callback, changedFlags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}

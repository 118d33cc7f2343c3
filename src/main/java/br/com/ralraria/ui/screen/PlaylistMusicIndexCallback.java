/*
 * Stateless two-argument callback that passes an Integer index and a Music to itemKey and returns
 * its result.
 */
package br.com.ralraria.ui.screen;

import br.com.ralraria.data.model.Music;

import kotlin.jvm.functions.Function2;

public final class PlaylistMusicIndexCallback implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        return PlaylistDetailScreenKt$PlaylistDetailScreen$4.itemKey((Integer) p1, (Music) p2);
    }
}

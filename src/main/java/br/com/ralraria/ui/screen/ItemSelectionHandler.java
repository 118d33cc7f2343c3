/*
 * Stateless one-argument callback in which the selector alone chooses one of nine static handlers.
 * The argument is cast to the type that handler expects. Most selectors take a Music, while 4
 * takes a YouTubePlaylistVideo, 5 a PlaylistWithMusics, 6 a String, and 8 or any other unlisted
 * value a Boolean.
 */
package br.com.ralraria.ui.screen;

import br.com.ralraria.data.model.Music;
import br.com.ralraria.data.model.PlaylistWithMusics;
import br.com.ralraria.data.model.YouTubePlaylistVideo;

import kotlin.jvm.functions.Function1;

public final class ItemSelectionHandler implements Function1 {
    public final int selector;

    public ItemSelectionHandler(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument type must match the selector, so passing a String with selector 0 throws
        // ClassCastException. A null argument passes every reference cast unchanged, except that
        // the Boolean branch hands null on as well.
        switch (selector) {
            case 0:
                return HomeScreenKt$HomeScreen$5.g((Music) arg);
            case 1:
                return HomeScreenKt$HomeScreen$5.b((Music) arg);
            case 2:
                return MissingMusicScreenKt$MissingMusicScreen$2.c((Music) arg);
            case 3:
                return PlaylistDetailScreenKt$AddMusicToPlaylistDialog$1$1.c((Music) arg);
            case 4:
                return PlaylistDetailsScreenKt$PlaylistDetailsScreen$3.a((YouTubePlaylistVideo) arg);
            case 5:
                return PlaylistsScreenKt$PlaylistsScreen$4.b((PlaylistWithMusics) arg);
            case 6:
                return DownloadScreenKt.c((String) arg);
            case 7:
                return PlayerScreenKt.h((Music) arg);
            default:
                return SettingsScreenKt.c((Boolean) arg);
        }
    }
}

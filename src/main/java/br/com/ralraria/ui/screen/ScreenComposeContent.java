/*
 * Packs the arguments of three composable screens into one function of a Composer and an Integer.
 * Each constructor sets its own selector. The download constructor sets 0 and routes to
 * DownloadScreenKt.m; the home, playlist and settings constructor sets 1 and routes to
 * PlayerScreenKt.e; the playlist constructor sets 2 and routes to PlaylistDetailScreenKt.e. The
 * Object fields hold different types per mode, and invoke casts them back by selector, so their
 * contents must match the selector the constructor set.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;

import br.com.ralraria.data.model.Playlist;
import br.com.ralraria.ui.viewmodel.DownloadViewModel;
import br.com.ralraria.ui.viewmodel.HomeViewModel;
import br.com.ralraria.ui.viewmodel.PlaylistViewModel;
import br.com.ralraria.ui.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenComposeContent implements Function2 {
    public final int selector;
    public final Object first;
    /**
     * Plain int carried into every target, and unlike the Object fields it needs no cast.
     */
    public final int second;
    /**
     * Holds a Function1 in mode 0, a SettingsViewModel in mode 1 and a String in mode 2.
     */
    public final Object third;
    public final Function0 action;
    /**
     * Holds a Function0 in mode 0, a PlaylistViewModel in mode 1 and a Function0 in mode 2.
     */
    public final Object fourth;
    public final int flags;

    /**
     * Parameter order differs from field order: action and fourth come second and third, and the
     * int second comes second to last. Call sites must follow this signature rather than the field
     * layout.
     */
    public ScreenComposeContent(DownloadViewModel first, Function0 action, Function0 fourth, Function1 third, int second, int flags) {
        this.selector = 0;
        this.first = first;
        this.action = action;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
        this.flags = flags;
    }

    public ScreenComposeContent(HomeViewModel first, PlaylistViewModel fourth, SettingsViewModel third, Function0 action, int second, int flags) {
        this.selector = 1;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.action = action;
        this.second = second;
        this.flags = flags;
    }

    public ScreenComposeContent(Playlist first, int second, String third, Function0 action, Function0 fourth, int flags) {
        this.selector = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.action = action;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object valueArg) {
        switch (selector) {
            case 0:
                {
                    DownloadViewModel first = (DownloadViewModel) this.first;
                    Function0 fourth = (Function0) this.fourth;
                    Function1 third = (Function1) this.third;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) valueArg;
                    // Each target takes the stored values in its own order. Here action comes
                    // before fourth and third, and second follows them.
                    return DownloadScreenKt.m(first, action, fourth, third, this.second, flags, composer, intValue);
                }
            case 1:
                {
                    HomeViewModel first = (HomeViewModel) this.first;
                    PlaylistViewModel fourth = (PlaylistViewModel) this.fourth;
                    SettingsViewModel third = (SettingsViewModel) this.third;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) valueArg;
                    return PlayerScreenKt.e(first, fourth, third, action, this.second, flags, composer, intValue);
                }
            // Only the playlist constructor leads here, as it is the one that sets selector 2.
            default:
                {
                    Playlist first = (Playlist) this.first;
                    String third = (String) this.third;
                    Function0 fourth = (Function0) this.fourth;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) valueArg;
                    return PlaylistDetailScreenKt.e(first, this.second, third, action, fourth, flags, composer, intValue);
                }
        }
    }
}

/*
 * Packs a Music, a selected flag, an action and an int of flags into a function of a Composer and
 * an Integer. invoke forwards them in that order to MissingMusicScreenKt.b for selector 0, or to
 * PlaylistDetailScreenKt.h for any other. The fields are fixed at construction, so every
 * invocation passes the same values and only the Composer and Integer change.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;

import br.com.ralraria.data.model.Music;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MusicComposeContent implements Function2 {
    public final int selector;
    public final Music music;
    public final boolean selected;
    public final Function0 action;
    public final int flags;

    public MusicComposeContent(Music music, boolean selected, Function0 action, int flags, int selector) {
        this.selector = selector;
        this.music = music;
        this.selected = selected;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object valueArg) {
        switch (selector) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // The Integer is unboxed before the call, so a null valueArg throws
                    // NullPointerException.
                    int intValue = (Integer) valueArg;
                    return MissingMusicScreenKt.b(music, this.selected, action, flags, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) valueArg;
                    return PlaylistDetailScreenKt.h(music, this.selected, action, flags, composer, intValue);
                }
        }
    }
}

/*
 * Packs five unrelated one-argument functions into one Function1 class. The selector fixed at
 * construction decides which static target receives the argument, which is cast to Integer for
 * cases 0, 2 and 3 and to BandLevel for case 1 and the default.
 */
package br.com.ralraria.data.repository;

import br.com.ralraria.audio.AudioEffectsManager;
import br.com.ralraria.audio.BandLevel;
import br.com.ralraria.player.MusicPlayerService;
import br.com.ralraria.ui.component.DownloadComponentsKt;

import kotlin.jvm.functions.Function1;

/**
 * Shared function object; the selector picks which lambda body runs.
 */
public final class Function1LambdaGroup implements Function1 {
    public final int selector;

    public Function1LambdaGroup(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        // Selectors outside 0 to 3 run the default branch, so a stray selector given an Integer
        // argument fails with ClassCastException on the BandLevel cast.
        switch (selector) {
            case 0:
                return YouTubeRepository.ignoreProgress((Integer) value);
            case 1:
                return MusicPlayerService.formatBandLevel((BandLevel) value);
            case 2:
                return DownloadComponentsKt.initialOffset((Integer) value);
            case 3:
                return DownloadComponentsKt.targetOffset((Integer) value);
            default:
                return AudioEffectsManager.formatBandLevel((BandLevel) value);
        }
    }
}

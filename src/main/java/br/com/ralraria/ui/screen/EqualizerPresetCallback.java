/*
 * Adapts one AudioEffectsManager to a one-argument callback whose meaning is chosen by caseIndex:
 * 0 passes a Boolean to onEnabledChange, and any other value casts the argument to EqualizerPreset
 * for onPresetSelected.
 */
package br.com.ralraria.ui.screen;

import br.com.ralraria.audio.AudioEffectsManager;
import br.com.ralraria.audio.EqualizerPreset;

import kotlin.jvm.functions.Function1;

public final class EqualizerPresetCallback implements Function1 {
    public final int caseIndex;

    public final AudioEffectsManager manager;

    public EqualizerPresetCallback(AudioEffectsManager manager, int caseIndex) {
        this.caseIndex = caseIndex;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (caseIndex) {
            case 0:
                // Unboxing throws NullPointerException if p1 is null.
                return EqualizerScreenKt$EqualizerScreen$2$1$1.onEnabledChange(manager, ((Boolean) p1).booleanValue());
            default:
                return EqualizerScreenKt$EqualizerScreen$2$1$2.onPresetSelected(manager, (EqualizerPreset) p1);
        }
    }
}

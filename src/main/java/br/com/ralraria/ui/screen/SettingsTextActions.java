/*
 * One-argument callback over a settings view model and a MutableState that casts its argument to
 * String. It forwards model, state and text to one of five SettingsScreenKt handlers picked by the
 * selector: 0 to v, 1 to A, 2 to h, 3 to k, and any other value to d. The handler's result is
 * returned unchanged.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.MutableState;

import br.com.ralraria.ui.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function1;

public final class SettingsTextActions implements Function1 {
    public final int selector;
    public final SettingsViewModel model;
    public final MutableState state;

    public SettingsTextActions(SettingsViewModel model, MutableState state, int selector) {
        this.selector = selector;
        this.model = model;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        // A null argument is passed through as a null String, while a non-String argument throws
        // ClassCastException before any handler runs.
        switch (selector) {
            case 0:
                {
                    MutableState state = this.state;
                    String value = (String) arg;
                    return SettingsScreenKt.v(model, state, value);
                }
            case 1:
                {
                    MutableState state = this.state;
                    String value = (String) arg;
                    return SettingsScreenKt.A(model, state, value);
                }
            case 2:
                {
                    MutableState state = this.state;
                    String value = (String) arg;
                    return SettingsScreenKt.h(model, state, value);
                }
            case 3:
                {
                    MutableState state = this.state;
                    String value = (String) arg;
                    return SettingsScreenKt.k(model, state, value);
                }
            // Selector 4, and any value outside 0 to 3, runs d.
            default:
                {
                    MutableState state = this.state;
                    String value = (String) arg;
                    return SettingsScreenKt.d(model, state, value);
                }
        }
    }
}

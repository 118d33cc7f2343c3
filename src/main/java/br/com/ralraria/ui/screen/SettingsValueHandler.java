/*
 * One-argument callback over a settings view model. Selectors 0 and 1 unbox the argument as a
 * Boolean, and any other selector unboxes it as an Integer. It then passes the model and the
 * primitive value to the matching handler.
 */
package br.com.ralraria.ui.screen;

import br.com.ralraria.ui.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function1;

public final class SettingsValueHandler implements Function1 {
    public final int selector;
    public final SettingsViewModel model;

    public SettingsValueHandler(SettingsViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (selector) {
            case 0:
                {
                    boolean value = (Boolean) arg;
                    return SettingsScreenKt$SettingsScreen$5$1$2.a(model, value);
                }
            case 1:
                {
                    boolean value = (Boolean) arg;
                    return SettingsScreenKt.s(model, value);
                }
            default:
                {
                    // Passing a Boolean with, say, selector 2 throws ClassCastException here, and
                    // a null argument throws NullPointerException in every branch.
                    int value = (Integer) arg;
                    return SettingsScreenKt.b(model, value);
                }
        }
    }
}

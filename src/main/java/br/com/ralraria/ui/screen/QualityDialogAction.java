/*
 * Captures a one-argument callback and a String. On invoke it forwards both to one of two handlers
 * in SettingsScreenKt$QualitySelectionDialog$2, a for selector 0 and b for every other selector,
 * and returns that handler's result.
 */
package br.com.ralraria.ui.screen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class QualityDialogAction implements Function0 {
    public final int selector;
    public final Function1 callback;
    public final String value;

    public QualityDialogAction(Function1 callback, String value, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return SettingsScreenKt$QualitySelectionDialog$2.a(callback, value);
            default:
                return SettingsScreenKt$QualitySelectionDialog$2.b(callback, value);
        }
    }
}

/*
 * Holds an Android context as a no-argument callback. On invoke it forwards the context to one of
 * three static handlers chosen by the selector and returns their result unchanged.
 */
package br.com.ralraria.ui.screen;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextActions implements Function0 {
    public final int selector;
    public final Context context;

    public ContextActions(Context context, int selector) {
        this.selector = selector;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Selector 0 reaches the settings handler and selector 1 the first Termux setup handler.
        // Every other value, negatives included, reaches the default.
        switch (selector) {
            case 0:
                return SettingsScreenKt$SettingsScreen$5$1$7.b(context);
            case 1:
                return TermuxSetupScreenKt$TermuxSetupScreen$2$1$1.a(context);
            default:
                return TermuxSetupScreenKt$TermuxSetupScreen$2$1$2.a(context);
        }
    }
}

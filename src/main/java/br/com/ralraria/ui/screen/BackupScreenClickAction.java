/*
 * Wraps a backup view model and a mutable state as a no-argument callback. On each invoke it hands
 * both to one of three static handlers, picked by the selector fixed at construction, and returns
 * that handler's result unchanged.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.MutableState;

import br.com.ralraria.ui.viewmodel.BackupViewModel;

import kotlin.jvm.functions.Function0;

public final class BackupScreenClickAction implements Function0 {
    public final int selector;
    public final BackupViewModel model;
    public final MutableState state;

    public BackupScreenClickAction(BackupViewModel model, MutableState state, int selector) {
        this.selector = selector;
        this.model = model;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls handler a and selector 1 calls handler d. Any other value, such as 2 or
        // -1, falls through to b.
        switch (selector) {
            case 0:
                return BackupScreenKt$BackupScreen$3.a(model, state);
            case 1:
                return BackupScreenKt$BackupScreen$3.d(model, state);
            default:
                return BackupScreenKt$BackupScreen$3.b(model, state);
        }
    }
}

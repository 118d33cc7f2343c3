/*
 * Packages a MainViewModel and an int selector as a Kotlin zero-argument function, so one class
 * serves as two callbacks. invoke passes the view model to one of two static handlers and returns
 * that handler's result.
 */
package br.com.ralraria;

import br.com.ralraria.ui.viewmodel.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelCallback implements Function0 {
    /**
     * Fixed at construction, so each instance always calls the same handler.
     */
    public final int selector;
    public final MainViewModel viewModel;

    public ViewModelCallback(MainViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    // selector 0 runs the outer screen handler, any other value the nested one
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return MainActivity$onCreate$1$1$1.dismissOfflineAlertHandler(viewModel);
            default:
                return MainActivity$onCreate$1$1$1$3$3.dismissOfflineAlertHandler(viewModel);
        }
    }
}

/*
 * Wraps a home view model as a no-argument callback whose invoke calls one of six static handlers
 * picked by the selector. Selectors 0 and 1 reach handlers under HomeScreenKt, and every other
 * value reaches handlers under PlayerScreenKt.
 */
package br.com.ralraria.ui.screen;

import br.com.ralraria.ui.viewmodel.HomeViewModel;

import kotlin.jvm.functions.Function0;

public final class HomeActions implements Function0 {
    public final int selector;
    public final HomeViewModel model;

    public HomeActions(HomeViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Selector 5, and any value outside 0 to 4, falls to the default d handler.
        switch (selector) {
            case 0:
                return HomeScreenKt$HomeScreen$4.a(model);
            case 1:
                return HomeScreenKt$HomeScreen$5$1$1$2.a(model);
            case 2:
                return PlayerScreenKt$PlayerScreen$3$3$1.f(model);
            case 3:
                return PlayerScreenKt$PlayerScreen$3$3$1.c(model);
            case 4:
                return PlayerScreenKt$PlayerScreen$3$3$1.i(model);
            default:
                return PlayerScreenKt$PlayerScreen$3$3$1.d(model);
        }
    }
}

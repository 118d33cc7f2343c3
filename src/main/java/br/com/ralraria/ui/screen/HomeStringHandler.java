/*
 * One-argument callback over a home view model. Selector 0 takes a String and forwards it to a
 * HomeScreenKt handler. Any other selector takes a Float and forwards it as a primitive float to a
 * PlayerScreenKt handler.
 */
package br.com.ralraria.ui.screen;

import br.com.ralraria.ui.viewmodel.HomeViewModel;

import kotlin.jvm.functions.Function1;

public final class HomeStringHandler implements Function1 {
    public final int selector;
    public final HomeViewModel model;

    public HomeStringHandler(HomeViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                return HomeScreenKt$HomeScreen$5.a(model, (String) value);
            default:
                {
                    // A null argument throws NullPointerException on unboxing here, while the
                    // String branch passes null through.
                    float floatValue = (Float) value;
                    return PlayerScreenKt$PlayerScreen$3$3$1.a(model, floatValue);
                }
        }
    }
}

/*
 * Packs a title, a one-argument content function, an action and an int of flags into a function of
 * a Composer and an Integer. invoke forwards them with the incoming pair to one of five
 * SettingsScreenKt composables chosen by the selector. Every branch passes the same six values in
 * the same order, so the selector alone decides which composable runs: 0 runs p, 1 runs x, 2 runs
 * q, 3 runs u, and any other value runs m.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsComposeContent implements Function2 {
    public final int selector;
    public final String title;
    public final Function1 content;
    public final Function0 action;
    public final int flags;

    public SettingsComposeContent(String title, Function1 content, Function0 action, int flags, int selector) {
        this.selector = selector;
        this.title = title;
        this.content = content;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object valueArg) {
        switch (selector) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Unboxing throws NullPointerException if valueArg is null and
                    // ClassCastException if it is not an Integer, and the same holds in each
                    // branch below.
                    int intValue = (Integer) valueArg;
                    return SettingsScreenKt.p(title, this.content, action, flags, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) valueArg;
                    return SettingsScreenKt.x(title, this.content, action, flags, composer, intValue);
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) valueArg;
                    return SettingsScreenKt.q(title, this.content, action, flags, composer, intValue);
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) valueArg;
                    return SettingsScreenKt.u(title, this.content, action, flags, composer, intValue);
                }
            // Selector 4, and every value outside 0 to 3, lands here.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) valueArg;
                    return SettingsScreenKt.m(title, this.content, action, flags, composer, intValue);
                }
        }
    }
}

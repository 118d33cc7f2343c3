package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;

/**
 * Composable content that takes a Composer and an Integer; all five branches pass the same
 * captured title, content, action and flags and differ only in the settings function they call.
 */
public final class SettingsComposeContent implements x7.e_2 {
    public final int selector;
    public final String title;
    public final x7.c_2 content;
    public final x7.a_2 action;
    public final int flags;

    public SettingsComposeContent(String title, x7.c_2 content, x7.a_2 action, int flags, int selector) {
        this.selector = selector;
        this.title = title;
        this.content = content;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object valueArg) {
        // Values other than 0 to 3 render through the last branch, so an out-of-range selector
        // still draws something rather than failing.
        switch (selector) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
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
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) valueArg;
                    return SettingsScreenKt.m(title, this.content, action, flags, composer, intValue);
                }
        }
    }
}

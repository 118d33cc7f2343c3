/*
 * Bundles the arguments for three composable item renderers into one function of a Composer and an
 * Integer. The list and music constructor fixes the selector at 2, routing to PlayerScreenKt.d.
 * The string and icon constructor takes the selector from its caller, where 0 routes to
 * DownloadScreenKt.l and 1 to SettingsScreenKt.j. The Object fields hold a String, a String and an
 * ImageVector in those two modes, but a List, a Music and a Function1 in mode 2. invoke casts them
 * back accordingly before forwarding them with the stored enabled value, action and flags.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import br.com.ralraria.data.model.Music;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemComposeContent implements Function2 {
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean enabled;
    public final Function0 action;
    public final int flags;

    public ItemComposeContent(List first, Music second, boolean enabled, Function1 third, Function0 action, int flags) {
        this.selector = 2;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.third = third;
        this.action = action;
        this.flags = flags;
    }

    /**
     * The selector must be 0 or 1 here, since any other value reaches the default branch, which
     * casts the stored String to List.
     */
    public ItemComposeContent(String first, String second, ImageVector third, boolean enabled, Function0 action, int flags, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object valueArg) {
        switch (selector) {
            case 0:
                {
                    String first = (String) this.first;
                    String second = (String) this.second;
                    ImageVector third = (ImageVector) this.third;
                    Composer composer = (Composer) composerArg;
                    // Throws NullPointerException if valueArg is null, as in every branch.
                    int intValue = (Integer) valueArg;
                    return DownloadScreenKt.l(first, second, third, enabled, action, flags, composer, intValue);
                }
            case 1:
                {
                    String first = (String) this.first;
                    String second = (String) this.second;
                    ImageVector third = (ImageVector) this.third;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) valueArg;
                    return SettingsScreenKt.j(first, second, third, enabled, action, flags, composer, intValue);
                }
            // Reached by the list and music constructor, which always sets selector 2.
            default:
                {
                    List first = (List) this.first;
                    Music second = (Music) this.second;
                    Function1 third = (Function1) this.third;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) valueArg;
                    return PlayerScreenKt.d(first, second, enabled, third, action, flags, composer, intValue);
                }
        }
    }
}

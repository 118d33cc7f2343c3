/*
 * Packs the arguments of two composable calls into one two-argument function of a Composer and an
 * Integer. Each constructor fixes the selector: the video, quality and view-model constructor sets
 * 0 and routes to DownloadScreenKt.j, while the string constructor sets 1 and routes to
 * HomeScreenKt.e. The shared Object fields hold different types in each mode. invoke casts them
 * back according to the selector, then forwards them with the stored flags and the incoming
 * Composer and Integer.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;

import br.com.ralraria.data.model.DownloadQuality;
import br.com.ralraria.data.model.YouTubeVideoData;
import br.com.ralraria.ui.viewmodel.DownloadViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DownloadComposeContent implements Function2 {
    public final int selector;
    /**
     * Holds a YouTubeVideoData in mode 0 and a String in mode 1, and is read only through casts
     * that match the selector.
     */
    public final Object first;
    public final boolean enabled;
    public final Object second;
    public final Function0 action1;
    public final Function0 action2;
    /**
     * Holds the DownloadViewModel in mode 0 and a third Function0 in mode 1.
     */
    public final Object third;
    public final int flags;

    public DownloadComposeContent(YouTubeVideoData first, boolean enabled, DownloadQuality second, Function0 action1, Function0 action2, DownloadViewModel third, int flags) {
        this.selector = 0;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.action1 = action1;
        this.action2 = action2;
        this.third = third;
        this.flags = flags;
    }

    /**
     * The two string arguments go into first and second, and the casts in the default branch rely
     * on that placement.
     */
    public DownloadComposeContent(String first, String second, boolean enabled, Function0 action1, Function0 action2, Function0 third, int flags) {
        this.selector = 1;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.action1 = action1;
        this.action2 = action2;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object valueArg) {
        switch (selector) {
            case 0:
                {
                    YouTubeVideoData first = (YouTubeVideoData) this.first;
                    DownloadQuality second = (DownloadQuality) this.second;
                    DownloadViewModel third = (DownloadViewModel) this.third;
                    Composer composer = (Composer) composerArg;
                    // Unboxing throws NullPointerException if valueArg is null, and
                    // ClassCastException if it is not an Integer.
                    int intValue = (Integer) valueArg;
                    return DownloadScreenKt.j(first, enabled, second, this.action1, action2, third, flags, composer, intValue);
                }
            // Only selector 1 can reach here, since neither constructor sets any other value.
            default:
                {
                    String first = (String) this.first;
                    String second = (String) this.second;
                    Function0 third = (Function0) this.third;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) valueArg;
                    return HomeScreenKt.e(first, second, enabled, this.action1, action2, third, flags, composer, intValue);
                }
        }
    }
}

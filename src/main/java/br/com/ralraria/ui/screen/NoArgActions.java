/*
 * Holds only a selector and, on invoke, calls one of seven static no-argument functions from the
 * settings, download, home and playlist-details code, returning their result.
 */
package br.com.ralraria.ui.screen;

import kotlin.jvm.functions.Function0;

public final class NoArgActions implements Function0 {
    public final int selector;

    public NoArgActions(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selector 6, and any value outside 0 to 5, negatives included, runs SettingsScreenKt.e.
        switch (selector) {
            case 0:
                return SettingsScreenKt$SettingsScreen$5$1$7.c();
            case 1:
                return SettingsScreenKt$SettingsScreen$5$1$7.a();
            case 2:
                return DownloadScreenKt.b();
            case 3:
                return HomeScreenKt.i();
            case 4:
                return PlaylistDetailsScreenKt.a();
            case 5:
                return SettingsScreenKt.r();
            default:
                return SettingsScreenKt.e();
        }
    }
}

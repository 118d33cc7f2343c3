/*
 * Passes the stored Function0 to either the home screen's handler, when $value is 0, or the
 * settings screen's handler, for any other value.
 */
package br.com.ralraria.ui.screen;

import kotlin.jvm.functions.Function0;

public final class NavCallback implements Function0 {
    public final int $value;
    public final Function0 $onNavigateToSettings;

    public NavCallback(int i, Function0 function0) {
        this.$value = i;
        this.$onNavigateToSettings = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$value) {
            case 0:
                return HomeScreenKt$HomeScreen$16.invoke$lambda$0(this.$onNavigateToSettings);
            default:
                return SettingsScreenKt$SettingsScreen$5$1$5.invoke$lambda$0(this.$onNavigateToSettings);
        }
    }
}

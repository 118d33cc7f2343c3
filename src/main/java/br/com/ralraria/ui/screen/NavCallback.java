package br.com.ralraria.ui.screen;

import functions.NoArgAction;

/**
 * Wraps a single navigation callback. Value 0 runs the home-screen handler, and any other value
 * the settings-screen one.
 */
public final class NavCallback implements NoArgAction {
    public final int $value;
    public final NoArgAction $onNavigateToSettings;

    public NavCallback(int i, NoArgAction noArgAction) {
        this.$value = i;
        this.$onNavigateToSettings = noArgAction;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        switch (this.$value) {
            case 0:
                return HomeScreenKt$HomeScreen$16.invoke$lambda$0(this.$onNavigateToSettings);
            default:
                return SettingsScreenKt$SettingsScreen$5$1$5.invoke$lambda$0(this.$onNavigateToSettings);
        }
    }
}

/*
 * Maps an integer id to one handler from the backup, home, player, playlist, settings or download
 * screens, each given the same single MutableState. The id and state are set at construction and
 * never change, so an instance always runs the same handler. invoke forwards $state and returns
 * that handler's result. Ids 0 to 28 select distinct handlers, and every other id falls through to
 * the download screen's quality-dialog opener.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Twenty-nine handlers packed into one class, each taking a single MutableState: dialog,
 * settings, crossfade, player and quality-dialog state.
 */
public final class StateCallback implements Function0 {
    /**
     * There is no range check, so an out-of-range id such as 40 or -1 runs the default branch
     * instead of failing.
     */
    public final int $id;
    public final MutableState $state;

    /**
     * The state comes first and the id second. For example, new StateCallback(state, 22) runs the
     * crossfade dialog's createToggleEnabledAction on that state.
     */
    public StateCallback(MutableState mutableState, int i) {
        this.$id = i;
        this.$state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Several ids call handlers of the same screen block and differ only in suffix. Ids 10, 11
        // and 12 call invoke$lambda$1, invoke$lambda$0 and invoke$lambda$2 of PlayerScreen$9, so
        // take care when renumbering.
        switch (this.$id) {
            case 0:
                return BackupScreenKt$BackupScreen$3.invoke$lambda$8(this.$state);
            case 1:
                return BackupScreenKt$BackupScreen$3$1$2.invoke$lambda$15(this.$state);
            case 2:
                return HomeScreenKt$HomeScreen$17.invoke$lambda$3(this.$state);
            case 3:
                return HomeScreenKt$HomeScreen$5.invoke$lambda$5(this.$state);
            case 4:
                return HomeScreenKt$HomeScreen$5.invoke$lambda$4(this.$state);
            case 5:
                return PlayerScreenKt$PlayerScreen$11.invoke$lambda$7$lambda$2(this.$state);
            case 6:
                return PlayerScreenKt$PlayerScreen$15.invoke$lambda$0(this.$state);
            case 7:
                return PlayerScreenKt$PlayerScreen$3$3$1.invoke$lambda$1$lambda$0(this.$state);
            case 8:
                return PlayerScreenKt$PlayerScreen$3$3$1.invoke$lambda$7$lambda$6$lambda$5(this.$state);
            case 9:
                return PlayerScreenKt$PlayerScreen$8.invoke$lambda$0(this.$state);
            case 10:
                return PlayerScreenKt$PlayerScreen$9.invoke$lambda$1(this.$state);
            case 11:
                return PlayerScreenKt$PlayerScreen$9.invoke$lambda$0(this.$state);
            case 12:
                return PlayerScreenKt$PlayerScreen$9.invoke$lambda$2(this.$state);
            case 13:
                return PlaylistDetailScreenKt$AddMusicToPlaylistDialog$1$1$1$3.invoke$lambda$0(this.$state);
            case 14:
                return PlaylistDetailScreenKt$PlaylistDetailScreen$3.invoke$lambda$0(this.$state);
            case 15:
                return PlaylistDetailScreenKt$PlaylistDetailScreen$7$3.invoke$lambda$0(this.$state);
            case 16:
                return PlaylistDetailsScreenKt$PlaylistDetailsScreen$6.invoke$lambda$0(this.$state);
            case 17:
                return PlaylistDetailsScreenKt$VideoDownloadItem$2.invoke$lambda$1(this.$state);
            case 18:
                return PlaylistsScreenKt$PlaylistCard$1.invoke$lambda$2$lambda$0(this.$state);
            case 19:
                return PlaylistsScreenKt$PlaylistCard$1.invoke$lambda$2$lambda$1(this.$state);
            case 20:
                return PlaylistsScreenKt$PlaylistsScreen$3.invoke$lambda$0(this.$state);
            case 21:
                return PlaylistsScreenKt$PlaylistsScreen$7$3.invoke$lambda$0(this.$state);
            case 22:
                return SettingsScreenKt$CrossfadeSelectionDialog$3.createToggleEnabledAction(this.$state);
            case 23:
                return SettingsScreenKt$SettingsScreen$5$1$2.invoke$lambda$1(this.$state);
            case 24:
                return SettingsScreenKt$SettingsScreen$5$1$3.invoke$lambda$0(this.$state);
            case 25:
                return SettingsScreenKt$SettingsScreen$5$1$3.invoke$lambda$1(this.$state);
            case 26:
                return SettingsScreenKt$SettingsScreen$5$1$4.invoke$lambda$1(this.$state);
            case 27:
                return SettingsScreenKt$SettingsScreen$5$1$4.invoke$lambda$2(this.$state);
            case 28:
                return SettingsScreenKt$SettingsScreen$5$1$4.invoke$lambda$0(this.$state);
            // Reached by any id outside 0 to 28.
            default:
                return DownloadScreenKt.invokeDownloadScreen$openQualityDialog(this.$state);
        }
    }
}

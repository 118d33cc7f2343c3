/*
 * Holds two captured values and a caseIndex. When called with no argument, it forwards the values
 * to the handler for that case, casting first and second to that handler's types. The same pair of
 * fields serves clicks, confirmations, a view-mode change, a clipboard copy and a dialog
 * dismissal.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.platform.ClipboardManager;

import br.com.ralraria.ui.viewmodel.DownloadViewModel;
import br.com.ralraria.ui.viewmodel.HomeViewModel;
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenSwitchAction implements Function0 {
    public final int caseIndex;

    public final Object first;

    public final Object second;

    public ScreenSwitchAction(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return DownloadScreenKt$DownloadScreen$9$1$4.onClick((Function1) first, (State) second);
            case 1:
                return HomeScreenKt$HomeScreen$3$1.onViewModeSelected((ViewMode) first, (HomeViewModel) second);
            case 2:
                // Case 2 passes second before first, the reverse of the other cases; the two-State
                // constructor below stores its arguments to match.
                return MissingMusicScreenKt$MissingMusicScreen$2$2$3.onClick((State) second, (State) first);
            case 3:
                return PlaylistDetailScreenKt$AddMusicToPlaylistDialog$1$1.onConfirm((Function1) first, (SnapshotStateList) second);
            case 4:
                return PlaylistDetailsScreenKt$PlaylistDetailsScreen$3.onClick((PlaylistDetailsViewModel) first, (String) second);
            case 5:
                return SettingsScreenKt$ApiBaseUrlDialog$1.onConfirm((Function1) first, (MutableState) second);
            case 6:
                return TermuxSetupScreenKt$CodeBlock$1.copyToClipboard((ClipboardManager) first, (String) second);
            // Reached by 7 and by any index not listed above.
            default:
                return DownloadScreenKt.onDismissQualityDialog((DownloadViewModel) first, (Function0) second);
        }
    }

    /**
     * Sets caseIndex to 2 without taking it as an argument, and its first parameter becomes
     * second.
     */
    public ScreenSwitchAction(State second, State first) {
        this.caseIndex = 2;
        this.second = second;
        this.first = first;
    }
}

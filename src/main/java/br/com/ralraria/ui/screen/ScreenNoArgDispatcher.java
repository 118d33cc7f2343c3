/*
 * Packs three captured values into a no-argument action for eight handlers across the download,
 * home, player, playlist and settings screens. The fields context, state and viewModel are only
 * slots: each case casts them to its own types, so the field names fit only some cases. The two
 * typed constructors fix caseIndex at 2 and 3. Every other case goes through the generic
 * constructor, whose argument order must match the cast order of the chosen case.
 */
package br.com.ralraria.ui.screen;

import android.content.Context;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import br.com.ralraria.data.model.Playlist;
import br.com.ralraria.ui.viewmodel.DownloadViewModel;
import br.com.ralraria.ui.viewmodel.HomeViewModel;
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel;
import br.com.ralraria.ui.viewmodel.PlaylistViewModel;
import br.com.ralraria.ui.viewmodel.SettingsViewModel;

import i8.y_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenNoArgDispatcher implements Function0 {
    public final int caseIndex;

    public final Object context;
    public final Object state;
    public final Object viewModel;

    public ScreenNoArgDispatcher(State state, HomeViewModel homeViewModel, Context context) {
        this.caseIndex = 2;
        this.state = state;
        this.viewModel = homeViewModel;
        this.context = context;
    }

    /**
     * scope lands in viewModel and sheetState in context, matching the casts of case 3.
     */
    public ScreenNoArgDispatcher(y_2 scope, SheetState sheetState, MutableState mutableState) {
        this.caseIndex = 3;
        this.viewModel = scope;
        this.context = sheetState;
        this.state = mutableState;
    }

    /**
     * The arguments fill context, state and viewModel in that order. For example, case 0 needs a
     * Context, a DownloadViewModel and a y_2, and case 5 needs a Function2 and two MutableState
     * values.
     */
    public ScreenNoArgDispatcher(Object context, Object state, Object viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return DownloadScreenKt$DownloadScreen$9.onDownloadClick((Context) context, (DownloadViewModel) state, (y_2) viewModel);
            case 1:
                return HomeScreenKt$HomeScreen$16.onConfirm((HomeViewModel) context, (MutableState) state, (Function0) viewModel);
            case 2:
                return PlayerScreenKt$PlayerScreen$3$3$1.onClick((State) state, (HomeViewModel) viewModel, (Context) context);
            case 3:
                return PlayerScreenKt$PlayerScreen$5.hideSheet((y_2) viewModel, (SheetState) context, (MutableState) state);
            case 4:
                return PlaylistDetailsScreenKt$PlaylistDetailsScreen$2$2.onConfirm((PlaylistDetailsViewModel) context, (Function0) state, (MutableState) viewModel);
            case 5:
                return PlaylistsScreenKt$CreateEditPlaylistDialog$1.onConfirm((Function2) context, (MutableState) state, (MutableState) viewModel);
            case 6:
                return PlaylistsScreenKt$PlaylistsScreen$7$2.onConfirm((PlaylistViewModel) context, (Playlist) state, (MutableState) viewModel);
            // Any index from 7 upward, or below 0, lands here.
            default:
                return SettingsScreenKt$SettingsScreen$5$1$1.onClick((Context) context, (SettingsViewModel) state, (State) viewModel);
        }
    }
}

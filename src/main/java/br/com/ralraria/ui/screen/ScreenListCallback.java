/*
 * Holds two captured values, dependency and state, plus a caseIndex that decides both their types
 * and which one-argument handler receives them along with the argument. The cases cover the
 * add-music list content, the quality choice, equalizer band level and slider changes, and the
 * download path pick.
 */
package br.com.ralraria.ui.screen;

import android.content.Context;
import android.net.Uri;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import br.com.ralraria.audio.BandLevel;
import br.com.ralraria.data.model.DownloadQuality;
import br.com.ralraria.ui.viewmodel.DownloadViewModel;
import br.com.ralraria.ui.viewmodel.SettingsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenListCallback implements Function1 {
    public final int caseIndex;

    public final Object dependency;
    public final Object state;

    /**
     * caseIndex comes first here, unlike in the sibling dispatchers, and the types are checked
     * only when invoke casts them.
     */
    public ScreenListCallback(int caseIndex, Object dependency, Object state) {
        this.caseIndex = caseIndex;
        this.dependency = dependency;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (caseIndex) {
            case 0:
                return PlaylistDetailScreenKt$AddMusicToPlaylistDialog$1$1.musicListContent((List) dependency, (SnapshotStateList) state, (LazyListScope) p1);
            case 1:
                return DownloadScreenKt.onQualitySelected(
                    (DownloadViewModel) dependency,
                    (MutableState) state,
                    (DownloadQuality) p1
                );
            case 2:
                // p1 must be a boxed Short here and a boxed Float in case 3; passing the wrong
                // numeric wrapper fails the cast.
                return EqualizerScreenKt.onBandLevelChanged((Function2) dependency, (BandLevel) state, (Short) p1);
            case 3:
                return EqualizerScreenKt.onBandSliderChanged((Function1) dependency, (MutableState) state, (Float) p1);
            default:
                return SettingsScreenKt.downloadPathPicked((Context) dependency, (SettingsViewModel) state, (Uri) p1);
        }
    }
}

/*
 * Binds one target object to a one-argument callback. caseIndex chooses the handler and fixes the
 * types: 0 expects a DownloadViewModel target and a String, 1 a Function0 and a Boolean, and any
 * other value a MutableFloatState and an IntSize.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.unit.IntSize;

import br.com.ralraria.ui.viewmodel.DownloadViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenActionDispatcher implements Function1 {
    public final int caseIndex;

    public final Object target;

    public ScreenActionDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (caseIndex) {
            case 0:
                return DownloadScreenKt$DownloadScreen$9.onUrlChange((DownloadViewModel) target, (String) p1);
            case 1:
                return PlaylistDetailScreenKt$SelectableMusicItem$1.onCheckedChange((Function0) target, (Boolean) p1);
            default:
                // A target of the wrong type throws ClassCastException only when invoke runs, not
                // at construction.
                return EqualizerScreenKt.onSliderSizeChanged((MutableFloatState) target, (IntSize) p1);
        }
    }
}

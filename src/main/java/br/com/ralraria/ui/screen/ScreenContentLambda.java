package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;

import br.com.ralraria.data.model.DownloadQuality;

import functions.BooleanAction;
import functions.NoArgAction;
import functions.TwoArgFunction;

import lambdas.LambdaBase;

/**
 * Wraps one of two dialog composables. Which constructor is used fixes $id, and $id decides how
 * $selection and $onSelect are cast back in invoke.
 */
public final class ScreenContentLambda implements TwoArgFunction {
    public final int $id;
    public final Object $selection;
    public final LambdaBase $onSelect;
    public final NoArgAction $onCancel;
    public final int $changed;

    /**
     * This constructor fixes id 1, the quality-selection dialog. $selection holds a
     * DownloadQuality and $onSelect a BooleanAction.
     */
    public ScreenContentLambda(DownloadQuality downloadQuality, BooleanAction booleanAction, NoArgAction noArgAction, int i) {
        this.$id = 1;
        this.$selection = downloadQuality;
        this.$onSelect = booleanAction;
        this.$onCancel = noArgAction;
        this.$changed = i;
    }

    @Override // functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        int id = this.$id;
        switch (id) {
            case 0:
                NoArgAction selection = (NoArgAction) this.$selection;
                NoArgAction onSelect = (NoArgAction) this.$onSelect;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The argument order differs from the fields: $onCancel goes first, then
                // $selection, then $onSelect.
                return BackupScreenKt.invokeBackupModeDialog(this.$onCancel, selection, onSelect, this.$changed, composer, intValue);
            default:
                DownloadQuality quality = (DownloadQuality) this.$selection;
                BooleanAction onQuality = (BooleanAction) this.$onSelect;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return DownloadScreenKt.invokeQualitySelectionDialog(quality, onQuality, this.$onCancel, this.$changed, composer2, intValue2);
        }
    }

    /**
     * This constructor fixes id 0, the backup-mode dialog. All three callbacks are NoArgActions.
     */
    public ScreenContentLambda(NoArgAction noArgAction, NoArgAction noArgAction2, NoArgAction noArgAction3, int i) {
        this.$id = 0;
        this.$onCancel = noArgAction;
        this.$selection = noArgAction2;
        this.$onSelect = noArgAction3;
        this.$changed = i;
    }
}

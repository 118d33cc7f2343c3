/*
 * Holds one of two dialogs until Compose supplies a Composer and an int: the backup mode dialog
 * for id 0, or the download quality selection dialog for id 1 and any other id. The two
 * constructors fix the id through their parameter types. invoke casts the shared $selection and
 * $onSelect fields back to what the chosen dialog needs.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;

import br.com.ralraria.data.model.DownloadQuality;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lambdas.LambdaBase;

public final class ScreenContentLambda implements Function2 {
    public final int $id;
    public final Object $selection;
    /**
     * Holds a Function0 for id 0 and a Function1 for id 1; each branch casts it to the type it
     * needs.
     */
    public final LambdaBase $onSelect;
    public final Function0 $onCancel;
    public final int $changed;

    /**
     * This constructor fixes id 1, the quality-selection dialog. $selection holds a
     * DownloadQuality and $onSelect a Function1.
     */
    public ScreenContentLambda(DownloadQuality downloadQuality, Function1 function1, Function0 function0, int i) {
        this.$id = 1;
        this.$selection = downloadQuality;
        this.$onSelect = function1;
        this.$onCancel = function0;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int id = this.$id;
        switch (id) {
            case 0:
                Function0 selection = (Function0) this.$selection;
                Function0 onSelect = (Function0) this.$onSelect;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The backup dialog takes $onCancel first, then $selection, then $onSelect.
                return BackupScreenKt.invokeBackupModeDialog(this.$onCancel, selection, onSelect, this.$changed, composer, intValue);
            default:
                DownloadQuality quality = (DownloadQuality) this.$selection;
                Function1 onQuality = (Function1) this.$onSelect;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return DownloadScreenKt.invokeQualitySelectionDialog(quality, onQuality, this.$onCancel, this.$changed, composer2, intValue2);
        }
    }

    /**
     * Fixes id 0. The first callback is stored as $onCancel, and the next two go to $selection and
     * $onSelect in that order.
     */
    public ScreenContentLambda(Function0 function0, Function0 function0_2, Function0 function0_3, int i) {
        this.$id = 0;
        this.$onCancel = function0;
        this.$selection = function0_2;
        this.$onSelect = function0_3;
        this.$changed = i;
    }
}

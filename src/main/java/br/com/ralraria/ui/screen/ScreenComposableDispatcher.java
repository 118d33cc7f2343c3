/*
 * Stores the inputs of nine composables from the backup, download, equalizer and settings screens
 * and renders the one chosen by $value when Compose calls it. Each branch casts $title and
 * $content to its own types. It then calls the target with them, the captured $changed flags, and
 * the Composer and int from the call. The four-argument constructor leaves the id to the caller,
 * who must pair it with values of the right types. The three-argument one is fixed to the download
 * success dialog.
 */
package br.com.ralraria.ui.screen;

import androidx.compose.runtime.Composer;

import br.com.ralraria.audio.AudioEffectsManager;
import br.com.ralraria.audio.BandLevel;
import br.com.ralraria.audio.EqualizerPreset;
import br.com.ralraria.data.model.YouTubeVideoData;

import kotlin.jvm.functions.Function1;
import functions.ColumnContent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ScreenComposableDispatcher implements Function2 {
    public final int $value;
    /**
     * $title and $content are untyped because their meaning changes with the id. Id 0 uses a
     * String and a Function0, id 1 two Strings, and id 7 a BandLevel and a Function1.
     */
    public final Object $title;
    public final Object $content;
    public final int $changed;

    /**
     * The selector comes last, after the flags. For example, new ScreenComposableDispatcher(title,
     * body, changed, 1) renders the info item from two Strings.
     */
    public ScreenComposableDispatcher(Object obj, Object obj2, int i, int value) {
        this.$value = value;
        this.$title = obj;
        this.$content = obj2;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // If the id and the field types do not match, this throws ClassCastException when it
        // renders, not at construction.
        switch (this.$value) {
            case 0:
                String str = (String) this.$title;
                Function0 function0 = (Function0) this.$content;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return BackupScreenKt.invokeBackupResultDialog(str, function0, this.$changed, composer, intValue);
            case 1:
                String title = (String) this.$title;
                String content = (String) this.$content;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return BackupScreenKt.invokeInfoItem(title, content, this.$changed, composer2, intValue2);
            case 2:
                // Id 2 reads its confirm callback from $content and its dismiss callback from
                // $title, which is how the three-argument constructor stores them.
                Function0 onConfirm = (Function0) this.$content;
                Function0 onDismiss = (Function0) this.$title;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return DownloadScreenKt.invokeSuccessDialog(onConfirm, onDismiss, this.$changed, composer3, intValue3);
            case 3:
                YouTubeVideoData youTubeVideoData = (YouTubeVideoData) this.$title;
                Integer num = (Integer) this.$content;
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return DownloadScreenKt.invokePlaylistInfoCard(youTubeVideoData, num, this.$changed, composer4, intValue4);
            case 4:
                AudioEffectsManager audioEffectsManager = (AudioEffectsManager) this.$title;
                Function0 onBack = (Function0) this.$content;
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return EqualizerScreenKt.invokeEqualizerScreen(audioEffectsManager, onBack, this.$changed, composer5, intValue5);
            case 5:
                EqualizerPreset equalizerPreset = (EqualizerPreset) this.$title;
                Function1 onPreset = (Function1) this.$content;
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return EqualizerScreenKt.invokeEqualizerScreen$PresetChips(equalizerPreset, onPreset, this.$changed, composer6, intValue6);
            case 6:
                List list = (List) this.$title;
                Function2 onBandChange = (Function2) this.$content;
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return EqualizerScreenKt.invokeEqualizerScreen$Bands(list, onBandChange, this.$changed, composer7, intValue7);
            case 7:
                BandLevel bandLevel = (BandLevel) this.$title;
                Function1 onLevel = (Function1) this.$content;
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return EqualizerScreenKt.invokeEqualizerScreen$Band(bandLevel, onLevel, this.$changed, composer8, intValue8);
            // Every id above 7, and any negative id, renders the settings card.
            default:
                String cardTitle = (String) this.$title;
                ColumnContent columnContent = (ColumnContent) this.$content;
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                return SettingsScreenKt.invokeSettingsCard(cardTitle, columnContent, this.$changed, composer9, intValue9);
        }
    }

    /**
     * Fixes id 2. Its first argument goes into $content, which invoke treats as the confirm
     * action.
     */
    public ScreenComposableDispatcher(Function0 function0, Function0 function0_2, int i) {
        this.$value = 2;
        this.$content = function0;
        this.$title = function0_2;
        this.$changed = i;
    }
}

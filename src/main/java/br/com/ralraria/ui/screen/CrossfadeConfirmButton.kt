/*
 * A save button that commits the crossfade dialog's pending choices. On click it passes the
 * current enabled flag and duration from two shared states to their callbacks, then calls
 * onDismiss.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R

/**
 * Botão de confirmação para o diálogo de crossfade
 */
internal class CrossfadeConfirmButton(
    private val onEnabledChanged: (Boolean) -> Unit,
    private val onDurationChanged: (Int) -> Unit,
    private val onDismiss: () -> Unit,
    private val isEnabled: MutableState<Boolean>,
    private val selectedDuration: MutableState<Int>
) {
    @Composable
    operator fun invoke() {
        // Both values are read at click time and delivered before onDismiss runs, so the dialog is
        // closed only after the settings have been handed over.
        Button(
            onClick = {
                onEnabledChanged.invoke(isEnabled.value)
                onDurationChanged.invoke(selectedDuration.value)
                onDismiss.invoke()
            }
        ) {
            Text(stringResource(R.string.save))
        }
    }
}

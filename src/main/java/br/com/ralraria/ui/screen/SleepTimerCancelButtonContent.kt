/*
 * Closes the sleep timer dialog without starting a timer, by clearing the dialog flag it shares
 * with the confirm button.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R

// Dismiss button of the sleep timer dialog.
internal class SleepTimerCancelButtonContent(
    private val showSleepTimerDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = remember {
                {
                    showSleepTimerDialog.value = false
                }
            },
        ) {
            Text(stringResource(R.string.cancel))
        }
    }
}

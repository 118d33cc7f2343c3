/*
 * Confirms the sleep timer choice. A click passes the currently selected minutes to the view model
 * and then closes the dialog by clearing the shared dialog flag.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R
import br.com.ralraria.ui.viewmodel.HomeViewModel

// Confirm button of the sleep timer dialog.
internal class SleepTimerButtonContent(
    private val viewModel: HomeViewModel,
    private val selectedMinutes: MutableState<Int>,
    private val showSleepTimerDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = remember(viewModel) {
                {
                    // The MutableState is read at click time, not when the lambda is remembered,
                    // so the latest selection is used even though only viewModel keys the
                    // remember.
                    viewModel.setSleepTimer(selectedMinutes.value)
                    showSleepTimerDialog.value = false
                }
            },
        ) {
            Text(stringResource(R.string.start))
        }
    }
}

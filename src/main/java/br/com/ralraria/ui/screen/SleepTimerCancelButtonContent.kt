package br.com.ralraria.ui.screen

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Dismiss button of the sleep timer dialog.
internal class SleepTimerCancelButtonContent(
    private val showSleepTimerDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = remember {
                {
                    // Only closes the dialog; the chosen minutes and any timer already set stay
                    // unchanged.
                    showSleepTimerDialog.value = false
                }
            },
        ) {}
    }
}

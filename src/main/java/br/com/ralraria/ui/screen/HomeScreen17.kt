package br.com.ralraria.ui.screen

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun HomeScreen17(showResumeDialog: MutableState<Boolean>) {
    TextButton(onClick = { hideResumeDialog(showResumeDialog) }) {
        lambda23()
    }
}

/**
 * Dismissing only hides the dialog; nothing is restored or navigated.
 */
private fun hideResumeDialog(showResumeDialog: MutableState<Boolean>) {
    showResumeDialog.value = false
}

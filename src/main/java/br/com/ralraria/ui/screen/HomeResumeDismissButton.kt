/*
 * Renders the dismiss action of the resume dialog, which only hides the dialog through the
 * caller's state and does not touch the view model or playback.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R

@Composable
internal fun HomeResumeDismissButton(showResumeDialog: MutableState<Boolean>) {
    TextButton(onClick = { hideResumeDialog(showResumeDialog) }) {
        Text(stringResource(R.string.dismiss))
    }
}

private fun hideResumeDialog(showResumeDialog: MutableState<Boolean>) {
    showResumeDialog.value = false
}

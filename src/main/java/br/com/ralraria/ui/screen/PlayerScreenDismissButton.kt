/*
 * Renders a text button that closes the delete dialog by setting the caller's flag to false,
 * without deleting anything or navigating.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R

class PlayerScreenDismissButton(
    private val showDeleteDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = { dismissDeleteDialog() }) {
            Text(stringResource(R.string.cancel))
        }
    }

    private fun dismissDeleteDialog() {
        showDeleteDialog.value = false
    }
}

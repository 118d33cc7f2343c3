/*
 * Renders a button in the error color that deletes the music currently held in the caller's state,
 * closes the delete dialog and navigates back. The button only writes to the dialog flag and the
 * current-music state it is given, and it owns neither.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R

import br.com.ralraria.data.model.Music
import br.com.ralraria.ui.viewmodel.HomeViewModel

class PlayerScreenDeleteButton(
    private val currentMusic: androidx.compose.runtime.State<Music?>,
    private val viewModel: HomeViewModel,
    private val onBackClick: () -> Unit,
    private val showDeleteDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = { confirmDeleteMusic() },
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.error
            )
        ) {
            Text(stringResource(R.string.delete))
        }
    }

    private fun confirmDeleteMusic() {
        // When no music is selected the tap does nothing at all, so the dialog stays open and no
        // navigation happens.
        currentMusic.value?.let { music ->
            viewModel.deleteMusic(music)
            showDeleteDialog.value = false
            onBackClick()
        }
    }
}

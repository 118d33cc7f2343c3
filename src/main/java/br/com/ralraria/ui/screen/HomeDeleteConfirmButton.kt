/*
 * Renders the error-coloured delete action of the delete dialog; on click it asks the view model
 * to delete the chosen music, then closes the dialog and clears the selection held in the caller's
 * states.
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

@Composable
internal fun HomeDeleteConfirmButton(
    viewModel: HomeViewModel,
    musicToDelete: MutableState<Music?>,
    showDeleteDialog: MutableState<Boolean>
) {
    Button(
        onClick = { confirmDelete(musicToDelete, viewModel, showDeleteDialog) },
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
    ) {
        Text(stringResource(R.string.delete))
    }
}

private fun confirmDelete(musicToDelete: MutableState<Music?>, viewModel: HomeViewModel, showDeleteDialog: MutableState<Boolean>) {
    // With no music selected the delete call is skipped, but the dialog still closes.
    musicToDelete.value?.let { viewModel.deleteMusic(it) }
    showDeleteDialog.value = false
    // Cleared last, so the value is read for deletion before it is reset.
    musicToDelete.value = null
}

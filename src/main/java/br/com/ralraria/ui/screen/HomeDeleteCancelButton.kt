/*
 * Renders the cancel action of the delete dialog, which closes the dialog and drops the pending
 * music without deleting anything; both states belong to the caller.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R
import br.com.ralraria.data.model.Music

@Composable
internal fun HomeDeleteCancelButton(
    showDeleteDialog: MutableState<Boolean>,
    musicToDelete: MutableState<Music?>
) {
    TextButton(onClick = { dismissDeleteDialog(showDeleteDialog, musicToDelete) }) {
        Text(stringResource(R.string.cancel))
    }
}

private fun dismissDeleteDialog(showDeleteDialog: MutableState<Boolean>, musicToDelete: MutableState<Music?>) {
    showDeleteDialog.value = false
    // Clearing the target means a later confirm finds null and deletes nothing.
    musicToDelete.value = null
}

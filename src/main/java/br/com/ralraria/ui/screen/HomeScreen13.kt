package br.com.ralraria.ui.screen

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import br.com.ralraria.data.model.Music

@Composable
internal fun HomeScreen13(
    showDeleteDialog: MutableState<Boolean>,
    musicToDelete: MutableState<Music?>
) {
    TextButton(onClick = { dismissDeleteDialog(showDeleteDialog, musicToDelete) }) {
        lambda19()
    }
}

/**
 * Cancelling clears the selected music along with hiding the dialog, so a later confirm cannot
 * delete a stale selection.
 */
private fun dismissDeleteDialog(showDeleteDialog: MutableState<Boolean>, musicToDelete: MutableState<Music?>) {
    showDeleteDialog.value = false
    musicToDelete.value = null
}

/*
 * Renders a "Cancelar" text button whose click hides the add-to-playlist dialog and clears the
 * chosen music by writing to two MutableState holders the caller owns and reads.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import br.com.ralraria.data.model.Music

class AddToPlaylistButton(
    private val showAddToPlaylistDialog: MutableState<Boolean>,
    private val selectedMusic: MutableState<Music?>,
) {
    @Composable
    fun Content() {
        TextButton(
            // Closes the dialog and clears the current selection
            onClick = remember { {
                showAddToPlaylistDialog.value = false
                selectedMusic.value = null
            } }
        ) {
            Text("Cancelar")
        }
    }
}

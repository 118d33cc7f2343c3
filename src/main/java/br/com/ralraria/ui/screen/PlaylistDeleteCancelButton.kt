package br.com.ralraria.ui.screen

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import br.com.ralraria.data.model.Playlist

/** Botão cancelar do dialog de exclusão de playlist. Ao clicar limpa o estado do dialog. */
class PlaylistDeleteCancelButton(
    private val playlistToDelete: MutableState<Playlist?>,
) {
    @Composable
    operator fun invoke() {
        // Setting the state to null closes the dialog and deletes nothing.
        TextButton(onClick = { playlistToDelete.value = null }) {
            Text("Cancelar")
        }
    }
}

package br.com.ralraria.ui.screen

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import br.com.ralraria.data.model.Playlist
import br.com.ralraria.ui.viewmodel.PlaylistViewModel

/**
 * Botão confirmar do dialog de exclusão de playlist.
 * Ao clicar: exclui a playlist pelo [PlaylistViewModel] e depois limpa o estado do dialog.
 */
class PlaylistDeleteConfirmButton(
    private val viewModel: PlaylistViewModel,
    private val playlist: Playlist,
    private val playlistToDelete: MutableState<Playlist?>,
) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = {
                viewModel.deletePlaylist(playlist)
                playlistToDelete.value = null
            },
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
        ) {
            Text("Excluir")
        }
    }
}

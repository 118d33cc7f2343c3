/*
 * Renders the playlists screen body: a centered placeholder when the observed list is empty,
 * otherwise a lazy column of playlist cards. The class keeps the list state, a click callback that
 * receives a playlist id, and two mutable holders for the playlist to edit or delete. A card's
 * edit or delete click only writes its playlist into the matching holder; the delete holder is set
 * back to null by the cancel and confirm buttons. Item emission lives in a companion function that
 * takes the LazyListScope as a parameter.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QueueMusic
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.ralraria.data.model.Playlist
import br.com.ralraria.data.model.PlaylistWithMusics

/** Conteúdo da tela de playlists: mensagem de lista vazia ou a lista de playlists. */
class PlaylistsListContent(
    private val playlists: State<List<PlaylistWithMusics>>,
    private val onPlaylistClick: (Long) -> Unit,
    private val playlistToEdit: MutableState<Playlist?>,
    private val playlistToDelete: MutableState<Playlist?>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading value during composition subscribes this function to the state, so adding the
        // first playlist or removing the last one switches branches on recomposition.
        if (playlists.value.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services skip it and the two texts carry the message.
                    Icon(
                        imageVector = Icons.Default.QueueMusic,
                        contentDescription = null,
                        modifier = Modifier.size(80.dp),
                        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
                    )
                    Text(
                        text = "Nenhuma playlist criada",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Text(
                        text = "Toque em + para criar sua primeira playlist",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        } else {
            // The caller's paddingValues apply outside the scroll area, while the 16dp
            // contentPadding and 12dp spacing apply around and between the cards.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // This passes the builder lambda's LazyListScope explicitly because
                // addPlaylistItems is a plain function, not an extension.
                addPlaylistItems(playlists, onPlaylistClick, playlistToEdit, playlistToDelete, this)
            }
        }
    }

    companion object {
        fun addPlaylistItems(
            playlists: State<List<PlaylistWithMusics>>,
            onPlaylistClick: (Long) -> Unit,
            playlistToEdit: MutableState<Playlist?>,
            playlistToDelete: MutableState<Playlist?>,
            scope: LazyListScope,
        ) {
            // The list is read once, so count, key and item lambdas all index the same snapshot.
            val list = playlists.value
            // Keying by playlist id keeps each card's state attached to its playlist across
            // reorders. Ids must be unique, because LazyColumn rejects duplicate keys.
            scope.items(
                count = list.size,
                key = { index -> list[index].playlist.id },
            ) { index ->
                val playlistWithMusics = list[index]
                // Each lambda captures its own item: onClick passes only the id, while edit and
                // delete store the whole Playlist.
                PlaylistCard(
                    playlistWithMusics = playlistWithMusics,
                    onClick = { onPlaylistClick(playlistWithMusics.playlist.id) },
                    onEditClick = { playlistToEdit.value = playlistWithMusics.playlist },
                    onDeleteClick = { playlistToDelete.value = playlistWithMusics.playlist },
                )
            }
        }
    }
}

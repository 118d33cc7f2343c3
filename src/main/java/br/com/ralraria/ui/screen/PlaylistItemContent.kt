/*
 * Turns one list entry into a PlaylistCard and routes its callbacks: opening passes the playlist
 * id upward, while edit and delete only store the playlist in shared state for other composables
 * to act on.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import br.com.ralraria.data.model.Playlist
import br.com.ralraria.data.model.PlaylistWithMusics

// Renders the playlist card for the item at the given index of the lazy list.
class PlaylistItemContent(
    private val items: List<PlaylistWithMusics>,
    private val onPlaylistClick: (Long) -> Unit,
    private val playlistToEdit: MutableState<Playlist?>,
    private val playlistToDelete: MutableState<Playlist?>
) {

    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or the list lookup throws.
        val item = items[index]

        // The three lambdas are positional, so their order must match PlaylistCard's parameters.
        PlaylistCard(
            item,
            {
                onPlaylistClick.invoke(item.playlist.id)
            },
            {
                playlistToEdit.value = item.playlist
            },
            {
                playlistToDelete.value = item.playlist
            }
        )
    }
}

/*
 * Fills the add-to-playlist dialog with a hint to create a playlist first when none exist, or
 * otherwise with a scrollable list of playlist cards. Tapping a card asks the playlist view model
 * to add the current music to that playlist, then closes the dialog through the caller's flag. The
 * playlists are read from the passed state on each composition, so the content follows changes to
 * that state.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import br.com.ralraria.R
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.model.PlaylistWithMusics
import br.com.ralraria.ui.viewmodel.PlaylistViewModel

class PlayerScreenPlaylistContent(
    private val allPlaylists: androidx.compose.runtime.State<List<PlaylistWithMusics>>,
    private val playlistViewModel: PlaylistViewModel,
    private val currentMusic: androidx.compose.runtime.State<Music?>,
    private val showAddToPlaylistDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // An empty list shows two texts instead of a list, and the second one is drawn at 70%
            // opacity so it reads as secondary.
            if (allPlaylists.value.isEmpty()) {
                Text(
                    stringResource(R.string.no_playlists_yet),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.create_playlist_first),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                )
            } else {
                Text(
                    stringResource(R.string.select_playlist),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The 300dp height cap keeps a long list scrolling inside the dialog instead of
                // stretching the dialog.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 300.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    buildPlaylistItems(this)
                }
            }
        }
    }

    /**
     * Adds one item per playlist to the given lazy list scope, so it must run inside a LazyColumn
     * content block. A card tap closes the dialog even when no music is selected, and in that case
     * nothing is added.
     */
    private fun buildPlaylistItems(
        scope: LazyListScope
    ) {
        // The item lambda receives only an index and looks up the playlist at that index; a tap
        // adds the current music to that playlist and closes the dialog.
        val itemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
            val item = allPlaylists.value[index]
            Card(
                onClick = {
                    currentMusic.value?.let { music ->
                        playlistViewModel.addMusicToPlaylist(item.playlist.id, music.id)
                    }
                    showAddToPlaylistDialog.value = false
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(item.playlist.name, fontWeight = FontWeight.Bold)
                    // Only exactly one music uses the singular label. For example, 1 gives "1 "
                    // plus the singular string, while 0 or 3 give the count plus the plural
                    // string.
                    Text(
                        "${item.musics.size} " + stringResource(
                            if (item.musics.size == 1) R.string.music_count_single else R.string.music_count_plural
                        ),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }

        // With a null key, items are identified by position, so after playlists are added or
        // removed any item state follows the index and not the playlist. The count is read once
        // here, and each item reads the list again by its index.
        scope.items(
            count = allPlaylists.value.size,
            key = null,
            itemContent = itemContent
        )
    }
}

/*
 * Shows one stored playlist and lets the user play, shuffle, remove and add its music.
 * PlaylistDetailScreen collects the playlist with its music from PlaylistViewModel and the library
 * and player state from HomeViewModel, hands the list body to PlaylistDetailContent, and owns two
 * pieces of UI state: the music pending removal and whether the add dialog is open. Removal passes
 * through a confirmation dialog that calls removeMusicFromPlaylist, and adding passes through
 * AddMusicToPlaylistDialog, which offers only library music not yet in the playlist and returns
 * the chosen ids to addMultipleMusicsToPlaylist. The header, row, empty-state and checkbox-row
 * composables are stateless pieces driven by their parameters.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.RemoveCircleOutline
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.ralraria.R
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.model.Playlist
import br.com.ralraria.ui.viewmodel.HomeViewModel
import br.com.ralraria.ui.viewmodel.PlaylistViewModel
import coil.compose.AsyncImage

/** Uma playlist do usuário: tocar tudo, aleatório, tocar a partir de uma música, remover e adicionar músicas. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistDetailScreen(
    playlistId: Long,
    playlistViewModel: PlaylistViewModel = hiltViewModel(),
    playerViewModel: HomeViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onNavigateToPlayer: () -> Unit
) {
    // Keyed on playlistId, so the flow is obtained once per playlist rather than on every
    // recomposition; a different id produces a new flow.
    val playlistFlow = remember(playlistId) { playlistViewModel.getPlaylistWithMusics(playlistId) }
    // The value is null until the first emission, so meanwhile playlist is null and musics is
    // empty; the title shows an empty string and both dialogs stay hidden.
    val playlistWithMusics = playlistFlow.collectAsState(initial = null)
    val playlist = playlistWithMusics.value?.playlist
    val musics = playlistWithMusics.value?.musics ?: emptyList()
    val allMusic = playerViewModel.allMusic.collectAsState()
    val playerState = playerViewModel.playerState.collectAsState()
    val message = playlistViewModel.showMessage.collectAsState()
    val musicToRemove = remember { mutableStateOf<Music?>(null) }
    val showAddMusicDialog = remember { mutableStateOf(false) }

    // ShowPlaylistMessage is given the current message value and the view model on every
    // composition.
    ShowPlaylistMessage(message.value, playlistViewModel)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(playlist?.name ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                }
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { showAddMusicDialog.value = true }) {
                Icon(Icons.Default.Add, contentDescription = stringResource(R.string.add_music))
            }
        },
        content = PlaylistDetailContent(playlist, musics, playerViewModel, onNavigateToPlayer, playerState, musicToRemove)
    )

    // Copied into a local so the null check smart-casts and the confirm lambda keeps the music
    // that this dialog shows.
    val removing = musicToRemove.value
    // The dialog needs both a pending music and a loaded playlist, because the removal takes the
    // playlist id as well as the music id.
    if (removing != null && playlist != null) {
        // Confirming calls removeMusicFromPlaylist and then clears the pending music; dismissing
        // or cancelling only clears it.
        AlertDialog(
            onDismissRequest = { musicToRemove.value = null },
            title = { Text(stringResource(R.string.remove_from_playlist)) },
            text = { Text(stringResource(R.string.remove_music_message) + "\n\n" + removing.title) },
            confirmButton = {
                TextButton(onClick = {
                    playlistViewModel.removeMusicFromPlaylist(playlist.id, removing.id)
                    musicToRemove.value = null
                }) { Text(stringResource(R.string.remove)) }
            },
            dismissButton = {
                TextButton(onClick = { musicToRemove.value = null }) { Text(stringResource(R.string.cancel)) }
            }
        )
    }

    // Opened by the floating button but composed only once the playlist has loaded; it receives
    // the current playlist music so it can hide it, and on confirm the ids are added and the
    // dialog closes.
    if (showAddMusicDialog.value && playlist != null) {
        AddMusicToPlaylistDialog(
            allMusic = allMusic.value,
            playlistMusics = musics,
            onDismiss = { showAddMusicDialog.value = false },
            onConfirm = { musicIds ->
                playlistViewModel.addMultipleMusicsToPlaylist(playlist.id, musicIds)
                showAddMusicDialog.value = false
            }
        )
    }
}

/** Cabeçalho da playlist local (o da playlist do YouTube fica em PlaylistHeaderContent.kt). */
@Composable
fun LocalPlaylistHeader(
    playlist: Playlist,
    musicCount: Int,
    firstThumbnailUrl: String?,
    onPlayAllClick: () -> Unit,
    onShuffleClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
    ) {
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // A null thumbnail URL falls back to the queue-music icon at the same 96dp size,
                // so the layout does not shift.
                if (firstThumbnailUrl != null) {
                    AsyncImage(
                        model = firstThumbnailUrl,
                        contentDescription = stringResource(R.string.playlist_cover),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(96.dp).clip(RoundedCornerShape(12.dp))
                    )
                } else {
                    Icon(
                        Icons.AutoMirrored.Filled.QueueMusic,
                        contentDescription = null,
                        modifier = Modifier.size(96.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(playlist.name, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                    // A blank description is left out entirely instead of leaving an empty line.
                    if (playlist.description.isNotBlank()) {
                        Text(playlist.description, style = MaterialTheme.typography.bodyMedium)
                    }
                    // The singular wording is used only when musicCount is exactly 1; zero uses
                    // the plural.
                    Text(
                        "$musicCount " + stringResource(if (musicCount == 1) R.string.music_count_single else R.string.music_count_plural),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // Both buttons get weight 1f, so they split the row width evenly.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = onPlayAllClick, modifier = Modifier.weight(1f)) {
                    Icon(Icons.Default.PlayArrow, contentDescription = null)
                    Text(stringResource(R.string.play_all))
                }
                OutlinedButton(onClick = onShuffleClick, modifier = Modifier.weight(1f)) {
                    Icon(Icons.Default.Shuffle, contentDescription = null)
                    Text(stringResource(R.string.shuffle))
                }
            }
        }
    }
}

@Composable
fun PlaylistMusicItem(
    music: Music,
    index: Int,
    isPlaying: Boolean,
    onPlayClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    // Tapping anywhere on the card plays the music; only the trailing icon button removes it.
    Card(
        onClick = onPlayClick,
        modifier = Modifier.fillMaxWidth(),
        colors = if (isPlaying) {
            CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
        } else {
            CardDefaults.cardColors()
        }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The playing row shows a speaker icon in place of the number; both take a 24dp width
            // so the covers and titles stay aligned.
            if (isPlaying) {
                Icon(
                    Icons.AutoMirrored.Filled.VolumeUp,
                    contentDescription = stringResource(R.string.playing_now),
                    modifier = Modifier.width(24.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            } else {
                // index is printed exactly as received; the caller decides whether numbering
                // starts at 0 or 1.
                Text("$index", modifier = Modifier.width(24.dp), style = MaterialTheme.typography.bodyMedium)
            }
            AsyncImage(
                model = music.thumbnailUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp))
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(music.title, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(music.artist, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            IconButton(onClick = onRemoveClick) {
                Icon(Icons.Default.RemoveCircleOutline, contentDescription = stringResource(R.string.remove_from_playlist))
            }
        }
    }
}

@Composable
fun renderEmptyPlaylistMessage() {
    // The hint line reuses the add_music string, the same text as the floating add button's
    // description.
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Icon(
            Icons.Default.MusicNote,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
        )
        Text(stringResource(R.string.empty_playlist), style = MaterialTheme.typography.titleMedium)
        Text(
            stringResource(R.string.add_music),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )
    }
}

/** Escolha de várias músicas da biblioteca (com busca); as que já estão na playlist não aparecem. */
@Composable
fun AddMusicToPlaylistDialog(
    allMusic: List<Music>,
    playlistMusics: List<Music>,
    onDismiss: () -> Unit,
    onConfirm: (List<Long>) -> Unit
) {
    // query and selected live inside the dialog, which is composed only while open, so both reset
    // each time it is reopened.
    val query = remember { mutableStateOf("") }
    val selected = remember { mutableStateListOf<Long>() }
    // Ids already in the playlist go into a set for the membership test below.
    val inPlaylist = playlistMusics.map { it.id }.toSet()
    // Recomputed on each recomposition: music already in the playlist is dropped, and the rest
    // must contain the query in the title or the artist, ignoring case.
    val available = allMusic.filter { music ->
        music.id !in inPlaylist && (
            music.title.contains(query.value, ignoreCase = true) ||
                music.artist.contains(query.value, ignoreCase = true)
            )
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.add_music_to_playlist)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    label = { Text(stringResource(R.string.search_music)) },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                // The count covers every selected id, including ones the current search now hides.
                Text(
                    "${selected.size} " + stringResource(if (selected.size == 1) R.string.selected_count else R.string.selected_count_plural),
                    style = MaterialTheme.typography.bodySmall
                )
                // The empty message shows when the whole library is already in the playlist or
                // nothing matches the search.
                if (available.isEmpty()) {
                    Text(stringResource(R.string.no_music_to_add), modifier = Modifier.padding(vertical = 16.dp))
                } else {
                    LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                        // Keyed by id; a tap toggles that id in selected, and because ids are
                        // appended, the selection keeps tap order.
                        items(available, key = { it.id }) { music ->
                            SelectableMusicItem(
                                music = music,
                                isSelected = music.id in selected,
                                onClick = {
                                    if (music.id in selected) selected.remove(music.id) else selected.add(music.id)
                                }
                            )
                        }
                    }
                }
            }
        },
        confirmButton = {
            Button(onClick = { onConfirm(selected.toList()) }, enabled = selected.isNotEmpty()) {
                // The button is disabled while nothing is selected; onConfirm receives a snapshot
                // list of all selected ids, hidden ones included, in tap order.
                Text(stringResource(R.string.add_selected))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        }
    )
}

@Composable
fun SelectableMusicItem(
    music: Music,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The row and the checkbox both call onClick, so either one toggles; the checkbox ignores the
    // checked value it is given and relies on the caller flipping isSelected.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = isSelected, onCheckedChange = { onClick() })
        Column(modifier = Modifier.weight(1f)) {
            Text(music.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(music.artist, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/*
 * Lists the user's playlists and hosts the dialogs that create, edit and delete them.
 * PlaylistsScreen keeps three local states: whether the create dialog is open, the playlist being
 * edited, and the one waiting to be deleted. The edit and delete states are handed to the list
 * builder, and the dialogs at the bottom read all three and clear them when finished. Create and
 * edit share one dialog, where a null playlist means create. Messages from the view model are
 * shown as a Toast.
 */
package br.com.ralraria.ui.screen

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.ralraria.R
import br.com.ralraria.data.model.Playlist
import br.com.ralraria.data.model.PlaylistWithMusics
import br.com.ralraria.ui.viewmodel.PlaylistViewModel

/** Lista das playlists do usuário: criar, abrir, editar e excluir. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistsScreen(
    viewModel: PlaylistViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onPlaylistClick: (Long) -> Unit
) {
    val playlists = viewModel.allPlaylists.collectAsState()
    val message = viewModel.showMessage.collectAsState()
    // Each of these three states opens its own dialog: true, or non-null, means that dialog is
    // showing.
    val showCreateDialog = remember { mutableStateOf(false) }
    val playlistToEdit = remember { mutableStateOf<Playlist?>(null) }
    val playlistToDelete = remember { mutableStateOf<Playlist?>(null) }

    ShowPlaylistMessage(message.value, viewModel)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.my_playlists)) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                }
            )
        },
        floatingActionButton = { CreatePlaylistFab(showCreateDialog) }
    ) { padding ->
        PlaylistsListContent(playlists, onPlaylistClick, playlistToEdit, playlistToDelete)(padding)
    }

    // One dialog serves both cases. If both triggers are set, it opens in edit mode because
    // playlist is non-null.
    if (showCreateDialog.value || playlistToEdit.value != null) {
        // Read once per composition so that the dialog and onConfirm see the same playlist and
        // choose the same branch.
        val playlist = playlistToEdit.value
        CreateEditPlaylistDialog(
            playlist = playlist,
            onDismiss = { dismissCreateDialog(showCreateDialog, playlistToEdit) },
            onConfirm = { name, description ->
                if (playlist == null) {
                    viewModel.createPlaylist(name, description)
                } else {
                    // copy replaces only name and description and keeps every other field of the
                    // playlist, so the update applies to the existing playlist.
                    viewModel.updatePlaylist(playlist.copy(name = name, description = description))
                }
                dismissCreateDialog(showCreateDialog, playlistToEdit)
            }
        )
    }

    // The confirmation exists only while a playlist is waiting to be deleted. Dismissing it just
    // clears that state, and nothing is removed.
    playlistToDelete.value?.let { playlist ->
        AlertDialog(
            onDismissRequest = { playlistToDelete.value = null },
            title = { Text(stringResource(R.string.delete_playlist)) },
            text = { Text(stringResource(R.string.delete_playlist_message)) },
            confirmButton = { PlaylistDeleteConfirmButton(viewModel, playlist, playlistToDelete)() },
            dismissButton = { PlaylistDeleteCancelButton(playlistToDelete)() }
        )
    }
}

/**
 * Resets both triggers, because either one alone would keep the shared dialog open.
 */
private fun dismissCreateDialog(showCreateDialog: MutableState<Boolean>, playlistToEdit: MutableState<Playlist?>) {
    showCreateDialog.value = false
    playlistToEdit.value = null
}

/** Mostra a mensagem do [PlaylistViewModel] e a limpa, para que a próxima igual apareça também. */
@Composable
internal fun ShowPlaylistMessage(message: String?, viewModel: PlaylistViewModel) {
    val context = LocalContext.current
    // Once clearMessage sets the value back to null, the effect starts again with null and does
    // nothing.
    LaunchedEffect(message) {
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.clearMessage()
        }
    }
}

/**
 * A tappable card showing the name, an optional description and a music count, plus an overflow
 * menu. Each card keeps its own open/closed state for that menu.
 */
@Composable
fun PlaylistCard(
    playlistWithMusics: PlaylistWithMusics,
    onClick: () -> Unit,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    val showMenu = remember { mutableStateOf(false) }
    val playlist = playlistWithMusics.playlist
    val count = playlistWithMusics.musics.size

    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Icon(
                Icons.AutoMirrored.Filled.QueueMusic,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    playlist.name,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // A blank or whitespace-only description hides its line entirely instead of
                // leaving an empty gap.
                if (playlist.description.isNotBlank()) {
                    Text(
                        playlist.description,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // Uses the singular string only when the count is exactly 1; 0 and 2 or more use
                // the plural, so an empty playlist reads "0 " followed by the plural word.
                Text(
                    "$count " + stringResource(if (count == 1) R.string.music_count_single else R.string.music_count_plural),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
            }
            Box {
                IconButton(onClick = { showMenu.value = true }) {
                    Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.more))
                }
                DropdownMenu(expanded = showMenu.value, onDismissRequest = { showMenu.value = false }) {
                    PlaylistCardMenu(onEditClick, onDeleteClick, showMenu)
                }
            }
        }
    }
}

/** Sem [playlist] o dialog cria uma playlist; com ela, edita nome e descrição. */
@Composable
fun CreateEditPlaylistDialog(
    playlist: Playlist? = null,
    onDismiss: () -> Unit,
    onConfirm: (String, String) -> Unit
) {
    // Seeded from playlist only on first composition, because remember has no key. PlaylistsScreen
    // removes the dialog when it closes, so each opening starts from the playlist's current values
    // or from empty fields.
    val name = remember { mutableStateOf(playlist?.name ?: "") }
    val description = remember { mutableStateOf(playlist?.description ?: "") }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(if (playlist == null) R.string.create_playlist else R.string.rename_playlist)) },
        text = { CreateEditPlaylistFields(name, description) },
        confirmButton = { CreateEditPlaylistConfirmButton(onConfirm, name, description, playlist) },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        }
    )
}

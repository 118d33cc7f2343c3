/*
 * Builds the main library screen: a searchable song collection shown as a two-column grid or a
 * list, a mini player at the bottom, and dialogs for the item menu, adding to a playlist, deleting
 * and resuming the last song. Flows from HomeViewModel and PlaylistViewModel are collected into
 * state, filtered here by the search query and handed to the card composables, while taps go back
 * to the view models or to the navigation callbacks. Visibility flags and the selected or
 * to-be-deleted music live here and are shared with the sheet, the dialogs and the button
 * composables, which clear them on close. fileExists backs the missing-file warning on each card.
 */
package br.com.ralraria.ui.screen

import android.content.Context
import android.net.Uri
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.DocumentFile
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.ralraria.R
import br.com.ralraria.data.model.Music
import br.com.ralraria.ui.viewmodel.HomeViewModel
import br.com.ralraria.ui.viewmodel.PlaylistViewModel
import coil.compose.AsyncImage
import java.io.File

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    viewModel: HomeViewModel = hiltViewModel(),
    playlistViewModel: PlaylistViewModel = hiltViewModel(),
    onNavigateToDownload: () -> Unit,
    onNavigateToPlayer: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToMissingMusic: () -> Unit,
    onNavigateToPlaylists: () -> Unit
) {
    // The context is passed down to the cards and the bottom sheet so each can check through
    // fileExists whether its file is still there.
    val context = LocalContext.current
    // Each collected flow is read through .value below, so any new emission from the view models
    // recomposes the parts of the screen that read it.
    val allMusic = viewModel.allMusic.collectAsState()
    val searchQuery = viewModel.searchQuery.collectAsState()
    val viewMode = viewModel.viewMode.collectAsState()
    val playerState = viewModel.playerState.collectAsState()
    val hasLastPlayedMusic = viewModel.hasLastPlayedMusic.collectAsState()
    val lastPlayedMusicTitle = viewModel.lastPlayedMusicTitle.collectAsState()
    val allPlaylists = playlistViewModel.allPlaylists.collectAsState()

    // These five holders use plain remember, so a configuration change resets them: an open menu
    // or an add or delete dialog closes and the selection is lost. Only the resume flags below use
    // rememberSaveable and survive it.
    val selectedMusic = remember { mutableStateOf<Music?>(null) }
    val showMusicMenu = remember { mutableStateOf(false) }
    val showAddToPlaylistDialog = remember { mutableStateOf(false) }
    val musicToDelete = remember { mutableStateOf<Music?>(null) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    // Resume dialog visibility, shared with HomeResumeConfirmButton and HomeResumeDismissButton,
    // which set it back to false.
    val showResumeDialog = rememberSaveable { mutableStateOf(false) }
    // The resume question is asked once, not again each time Home comes back into view.
    var resumeOffered by rememberSaveable { mutableStateOf(false) }

    // The effect restarts each time hasLastPlayedMusic changes. With resumeOffered as a guard, a
    // change from false to true opens the dialog and sets the guard. A later true, false, true
    // sequence finds the guard set and opens nothing.
    LaunchedEffect(hasLastPlayedMusic.value) {
        if (hasLastPlayedMusic.value && !resumeOffered) {
            resumeOffered = true
            showResumeDialog.value = true
        }
    }

    // The list is recomputed only when the library or the query changes. A blank query, including
    // one made only of spaces, returns the full list. Any other query keeps songs whose title or
    // artist contains it, ignoring case. For example, "beat" keeps a song whose artist is "The
    // Beatles".
    val filteredMusic = remember(allMusic.value, searchQuery.value) {
        val query = searchQuery.value
        if (query.isBlank()) allMusic.value
        else allMusic.value.filter { it.title.contains(query, ignoreCase = true) || it.artist.contains(query, ignoreCase = true) }
    }

    // The top bar turns the stored view-mode string back into an enum with ViewMode.valueOf, which
    // needs the exact name of a constant. The body instead compares the string with
    // ViewMode.GRID.name, so any value other than GRID's name shows the list. The Scaffold padding
    // is applied to the Column so content is not drawn under the bars.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name), fontWeight = FontWeight.Bold) },
                actions = {
                    IconButton(onClick = onNavigateToPlaylists) {
                        // The playlists icon only navigates; playlist data is not touched here.
                        Icon(Icons.AutoMirrored.Filled.QueueMusic, contentDescription = stringResource(R.string.my_playlists))
                    }
                    HomeTopBarActions(ViewMode.valueOf(viewMode.value), viewModel, onNavigateToSettings)
                }
            )
        },
        bottomBar = { HomeMiniPlayerBar(playerState, viewModel, onNavigateToPlayer) },
        floatingActionButton = {
            FloatingActionButton(onClick = onNavigateToDownload) {
                // The floating button only navigates to the download screen.
                Icon(Icons.Default.Download, contentDescription = stringResource(R.string.download))
            }
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The field shows searchQuery.value, so typed text appears only once the view model
            // has updated its query flow. The trailing icon content is built by SearchClearContent
            // and invoked at once.
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = { viewModel.updateSearchQuery(it) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                label = { Text(stringResource(R.string.search_music)) },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                trailingIcon = { SearchClearContent(viewModel, searchQuery)() },
                singleLine = true
            )
            // The message uses isEmpty while the filter uses isBlank. If the library is empty and
            // the query is "  ", the filter returns the empty library and the text says nothing
            // was found rather than that there is no music yet.
            if (filteredMusic.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = stringResource(if (searchQuery.value.isEmpty()) R.string.no_music_yet else R.string.no_music_found),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                    )
                }
            } else if (viewMode.value == ViewMode.GRID.name) {
                // The item content is built once per composition and then called for each index.
                // Both grid and list receive filteredMusic, so indexes match the shown items.
                val itemContent = MusicGridItemContent(filteredMusic, playerState, onNavigateToPlayer, filteredMusic, viewModel, onNavigateToMissingMusic, context, selectedMusic, showMusicMenu)
                // Two fixed columns, with 12 dp between cells and around the grid.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Keys are song ids, so an item keeps its scroll position and remembered
                    // state, such as its file check, when filtering moves it. Lazy layouts require
                    // keys to be unique.
                    items(filteredMusic.size, key = { filteredMusic[it].id }) { index -> itemContent(this, index) }
                }
            } else {
                // The same data, callbacks and shared state feed the list layout, which differs
                // from the grid only in the item composable.
                val itemContent = MusicItemContent(filteredMusic, playerState, onNavigateToPlayer, filteredMusic, viewModel, onNavigateToMissingMusic, context, selectedMusic, showMusicMenu)
                LazyColumn(contentPadding = PaddingValues(vertical = 8.dp)) {
                    // The list is keyed by song id, like the grid.
                    items(filteredMusic.size, key = { filteredMusic[it].id }) { index -> itemContent.invoke(this, index) }
                }
            }
        }
    }

    // Dismissing the sheet clears only its own flag. selectedMusic stays set for whatever the
    // sheet content started, such as the add-to-playlist dialog that reads it.
    if (showMusicMenu.value) {
        ModalBottomSheet(onDismissRequest = { showMusicMenu.value = false }) {
            // The sheet content receives the flags and holders it may switch: the menu itself, the
            // add-to-playlist dialog and the delete dialog with its music.
            BottomSheetContent(selectedMusic, showMusicMenu, showAddToPlaylistDialog, onNavigateToMissingMusic, context, musicToDelete, showDeleteDialog).invoke(this)
        }
    }

    // The dialog has no confirm button. Tapping a playlist row is the action, while dismissing or
    // the dismiss button only close it. Both paths clear selectedMusic together with the flag.
    if (showAddToPlaylistDialog.value) {
        AlertDialog(
            onDismissRequest = {
                showAddToPlaylistDialog.value = false
                selectedMusic.value = null
            },
            title = { Text(stringResource(R.string.add_to_playlist)) },
            text = {
                if (allPlaylists.value.isEmpty()) {
                    // With no playlists only this text is shown, and the dialog can then only be
                    // dismissed.
                    Text(stringResource(R.string.create_playlist_first))
                } else {
                    LazyColumn {
                        // Rows are keyed by playlist id, so the ids must be unique within
                        // allPlaylists.
                        items(allPlaylists.value, key = { it.playlist.id }) { playlistWithMusics ->
                            val playlist = playlistWithMusics.playlist
                            Text(
                                text = playlist.name,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The selection is read before it is cleared below. With
                                        // no selection nothing is added, but the dialog still
                                        // closes.
                                        selectedMusic.value?.let { playlistViewModel.addMusicToPlaylist(playlist.id, it.id) }
                                        showAddToPlaylistDialog.value = false
                                        selectedMusic.value = null
                                    }
                                    .padding(vertical = 12.dp)
                            )
                        }
                    }
                }
            },
            confirmButton = {},
            dismissButton = { AddToPlaylistButton(showAddToPlaylistDialog, selectedMusic).Content() }
        )
    }

    // A tap outside the dialog clears the same two values as the cancel button, so the next
    // confirm never sees an old musicToDelete.
    if (showDeleteDialog.value) {
        AlertDialog(
            onDismissRequest = {
                showDeleteDialog.value = false
                musicToDelete.value = null
            },
            title = { Text(stringResource(R.string.delete_music_title)) },
            text = { Text(stringResource(R.string.delete_music_message)) },
            confirmButton = { HomeDeleteConfirmButton(viewModel, musicToDelete, showDeleteDialog) },
            dismissButton = { HomeDeleteCancelButton(showDeleteDialog, musicToDelete) }
        )
    }

    // A tap outside only hides this dialog. resumeOffered is already true, so it does not come
    // back by itself.
    if (showResumeDialog.value) {
        AlertDialog(
            onDismissRequest = { showResumeDialog.value = false },
            title = { Text(stringResource(R.string.resume_playback)) },
            text = { Text("${stringResource(R.string.last_played)}: ${lastPlayedMusicTitle.value}") },
            confirmButton = { HomeResumeConfirmButton(viewModel, onNavigateToPlayer, showResumeDialog) },
            dismissButton = { HomeResumeDismissButton(showResumeDialog) }
        )
    }
}

/**
 * Whether a song's file is still on the device: a document URI is asked through DocumentFile, a
 * plain path through File.
 */
internal fun fileExists(context: Context, filePath: String): Boolean {
    // Both branches are inside the try, so a parse or access failure on either kind of path
    // returns false, and the cards then show the song as missing.
    return try {
        if (filePath.startsWith("content://")) {
            // fromSingleUri can return null, and the comparison with true turns null into false.
            DocumentFile.fromSingleUri(context, Uri.parse(filePath))?.exists() == true
        } else {
            File(filePath).exists()
        }
    } catch (e: Exception) {
        false
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MusicCardList(
    music: Music,
    isPlaying: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onMenuClick: () -> Unit,
    onMissingClick: () -> Unit,
    context: Context
) {
    // The check is remembered per filePath. It runs once when the card first composes or its path
    // changes, and does not run again if the file disappears while the card stays on screen.
    val fileMissing = remember(music.filePath) { !fileExists(context, music.filePath) }
    // A tap and a long press on the card go to separate callbacks. The card is tinted with
    // primaryContainer while its song is playing.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick),
        colors = CardDefaults.cardColors(
            containerColor = if (isPlaying) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail is loaded from thumbnailUrl and cropped to a 56 dp rounded square.
            AsyncImage(
                model = music.thumbnailUrl,
                contentDescription = music.title,
                modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
            // weight(1f) gives the text whatever width the image and icons leave, so long titles
            // are cut with an ellipsis instead of pushing the buttons off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = music.title, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(
                    text = music.artist,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // From left to right after the text come the playing bars, the warning that appears
            // only for a missing file, then the favorite and menu buttons.
            if (isPlaying) PlayingIndicator()
            if (fileMissing) {
                IconButton(onClick = onMissingClick) {
                    Icon(Icons.Default.Warning, contentDescription = stringResource(R.string.missing_music), tint = MaterialTheme.colorScheme.error)
                }
            }
            // The favorite button's content is the composable returned by MusicFavoriteIcon for
            // this song.
            IconButton(onClick = onFavoriteClick, content = MusicFavoriteIcon(music))
            IconButton(onClick = onMenuClick) {
                Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.more))
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MusicCardGrid(
    music: Music,
    isPlaying: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onMissingClick: () -> Unit,
    context: Context
) {
    // This is the same remembered per-path file check as the list card.
    val fileMissing = remember(music.filePath) { !fileExists(context, music.filePath) }
    // The grid card has no menu button. Its menu can only be reached through onClick or
    // onLongClick, which the caller supplies.
    Card(
        modifier = Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick),
        colors = CardDefaults.cardColors(
            containerColor = if (isPlaying) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        // aspectRatio(1f) makes the artwork a square as wide as the grid cell. The overlays sit in
        // three corners: warning at top start, favorite at top end, playing bars at bottom start.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f)) {
            AsyncImage(
                model = music.thumbnailUrl,
                contentDescription = music.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            if (fileMissing) {
                IconButton(onClick = onMissingClick, modifier = Modifier.align(Alignment.TopStart)) {
                    Icon(Icons.Default.Warning, contentDescription = stringResource(R.string.missing_music), tint = MaterialTheme.colorScheme.error)
                }
            }
            IconButton(onClick = onFavoriteClick, modifier = Modifier.align(Alignment.TopEnd), content = MusicFavoriteIcon(music))
            if (isPlaying) {
                Box(modifier = Modifier.align(Alignment.BottomStart).padding(8.dp)) { PlayingIndicator() }
            }
        }
        Column(modifier = Modifier.padding(8.dp)) {
            // The narrower grid cell allows the title two lines before the ellipsis, while the
            // artist keeps one.
            Text(text = music.title, style = MaterialTheme.typography.titleSmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(
                text = music.artist,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Three bars rising and falling out of step, shown on the card of the song that is playing.
 */
@Composable
private fun PlayingIndicator() {
    // The bar settings are remembered so the list is not rebuilt on each recomposition. Each bar
    // has its own duration and start delay in milliseconds, which keeps the three bars out of
    // step.
    val bars = remember { listOf(BarConfig(duration = 450, delay = 0), BarConfig(duration = 550, delay = 150), BarConfig(duration = 500, delay = 300)) }
    // One infinite transition drives all three bar animations.
    val transition = rememberInfiniteTransition(label = "playing")
    Row(
        modifier = Modifier.height(16.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        // Each bar moves between 0.3 and 1 of the Row's 16 dp height, so from about 4.8 dp to 16
        // dp. RepeatMode.Reverse makes it go back down instead of jumping.
        bars.forEach { bar ->
            val fraction by transition.animateFloat(
                initialValue = 0.3f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(tween(bar.duration, bar.delay), RepeatMode.Reverse),
                label = "bar"
            )
            // Because the Row is bottom-aligned, each bar grows upward from a shared baseline.
            Box(modifier = Modifier.width(3.dp).fillMaxHeight(fraction).background(MaterialTheme.colorScheme.primary))
        }
    }
}

@Composable
fun MiniPlayer(
    title: String,
    artist: String,
    isPlaying: Boolean,
    onPlayPauseClick: () -> Unit,
    onNextClick: () -> Unit,
    onClick: () -> Unit
) {
    // The whole bar is clickable and leads to onClick. The play/pause and next buttons inside take
    // their own taps.
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        color = MaterialTheme.colorScheme.surfaceVariant,
        tonalElevation = 8.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The note icon is decorative only, so it has no content description.
            Icon(Icons.Default.MusicNote, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            // The weighted column takes the room left by the icon and buttons, so long titles and
            // artists are cut to one line.
            Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(text = title, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(
                    text = artist,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // The icon inside the filled button is drawn by PlayPauseIcon from the isPlaying flag.
            FilledIconButton(onClick = onPlayPauseClick) {
                PlayPauseIcon(isPlaying).Content()
            }
            IconButton(onClick = onNextClick) {
                Icon(Icons.Default.SkipNext, contentDescription = stringResource(R.string.next))
            }
        }
    }
}

/*
 * Draws the full-screen player and its overlays from flows exposed by three Hilt view models:
 * HomeViewModel supplies playback state, position, queue and sleep-timer state and receives every
 * playback command, SettingsViewModel picks the cover style, and PlaylistViewModel lists the
 * playlists. Remembered flags in PlayerScreen decide which overlay is composed (queue sheet,
 * overflow menu, sleep-timer, add-to-playlist and delete dialogs), and the menu and timer buttons
 * mostly just flip those flags. VinylCover renders the spinning disc, QueueBottomSheet is a
 * stateless queue list driven by values and callbacks, and formatTime turns milliseconds into the
 * minute:second labels under the seek bar.
 */
package br.com.ralraria.ui.screen

import android.content.Intent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.RepeatOne
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.ralraria.R
import br.com.ralraria.data.model.Music
import br.com.ralraria.player.RepeatMode
import br.com.ralraria.ui.viewmodel.HomeViewModel
import br.com.ralraria.ui.viewmodel.PlaylistViewModel
import br.com.ralraria.ui.viewmodel.SettingsViewModel
import br.com.ralraria.ui.theme.BackgroundDark
import coil.compose.AsyncImage

/**
 * Full player: cover (vinyl or full image, by the player image style setting), title and artist,
 * favourite, seek bar, transport controls, sleep timer, queue sheet, share, add to playlist and
 * delete.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerScreen(
    viewModel: HomeViewModel = hiltViewModel(),
    playlistViewModel: PlaylistViewModel = hiltViewModel(),
    settingsViewModel: SettingsViewModel = hiltViewModel(),
    onBackClick: () -> Unit
) {
    // context is needed to start the share chooser activity and to read the chooser title string
    // inside a plain lambda, where stringResource cannot be called.
    val context = LocalContext.current
    // playerState, currentMusic, the two sleep-timer values and allPlaylists are kept as State
    // objects and read through .value, so the State itself can be handed to the helper content
    // builders below; currentPosition, queue and playerImageStyle are unwrapped with by instead.
    val playerState = viewModel.playerState.collectAsState()
    val currentMusic = viewModel.currentMusic.collectAsState()
    val currentPosition by viewModel.currentPosition.collectAsState()
    val queue by viewModel.currentPlaylist.collectAsState()
    val sleepTimerActive = viewModel.sleepTimerActive.collectAsState()
    val sleepTimerRemaining = viewModel.sleepTimerRemaining.collectAsState()
    val playerImageStyle by settingsViewModel.playerImageStyle.collectAsState()
    val allPlaylists = playlistViewModel.allPlaylists.collectAsState()

    // These flags are remembered per screen, so they survive recomposition but reset when the
    // screen leaves composition; each overlay further down is composed only while its flag is
    // true.
    val showQueue = remember { mutableStateOf(false) }
    // sheetState and scope are not used directly here; they are passed, together with showQueue,
    // into the queue sheet content.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val showSleepTimerDialog = remember { mutableStateOf(false) }
    // Minutes offered by the sleep-timer dialog, starting at 30; because it is remembered here and
    // not inside the dialog, its value carries over between openings of the dialog on this screen.
    val selectedMinutes = remember { mutableStateOf(30) }
    val showAddToPlaylistDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showMenu = remember { mutableStateOf(false) }

    // Keyed on Unit, so syncCurrentMusic runs once when the screen enters composition and not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.syncCurrentMusic()
    }

    // Shared by the overflow menu item and the share button; it does nothing while no music is
    // current, otherwise it sends the text returned by shareMusic as a plain-text ACTION_SEND
    // through a system chooser titled with the share string.
    val shareCurrentMusic = {
        currentMusic.value?.let { music ->
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, viewModel.shareMusic(music))
            }
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
        }
    }

    // Only the exact setting value "full" selects the full-image layout; every other value gets
    // the vinyl layout.
    val isFull = playerImageStyle == "full"

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundDark)
    ) {
        // In full mode the cover fills the screen and a 60% black scrim is stacked over it; both
        // are placed before the Scaffold in this Box, so the Scaffold and its white text draw on
        // top of them.
        if (isFull) {
            AsyncImage(
                model = currentMusic.value?.thumbnailUrl,
                contentDescription = stringResource(R.string.thumbnail),
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.6f))
            )
        }

        // The Scaffold and the TopAppBar use transparent containers so the full-image background,
        // or the dark Box colour, shows through behind the bar and the controls.
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.now_playing)) },
                    navigationIcon = {
                        IconButton(onClick = onBackClick) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(R.string.back)
                            )
                        }
                    },
                    actions = {
                        IconButton(onClick = { showQueue.value = true }) {
                            Icon(
                                Icons.AutoMirrored.Filled.QueueMusic,
                                contentDescription = stringResource(R.string.play_queue)
                            )
                        }
                        Box {
                            // Wrapping the more button and the DropdownMenu in one Box anchors the
                            // menu to that button.
                            IconButton(onClick = { showMenu.value = true }) {
                                Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.more))
                            }
                            DropdownMenu(
                                expanded = showMenu.value,
                                onDismissRequest = { showMenu.value = false }
                            ) {
                                // Each menu item closes the menu first, so the menu is not left
                                // open behind the share chooser or the dialog it opens.
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.share)) },
                                    leadingIcon = { Icon(Icons.Default.Share, contentDescription = null) },
                                    onClick = {
                                        showMenu.value = false
                                        shareCurrentMusic()
                                    }
                                )
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.add_to_playlist)) },
                                    leadingIcon = { Icon(Icons.AutoMirrored.Filled.PlaylistAdd, contentDescription = null) },
                                    onClick = {
                                        showMenu.value = false
                                        showAddToPlaylistDialog.value = true
                                    }
                                )
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.delete_music)) },
                                    leadingIcon = { Icon(Icons.Default.Delete, contentDescription = null) },
                                    onClick = {
                                        showMenu.value = false
                                        showDeleteDialog.value = true
                                    }
                                )
                            }
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        titleContentColor = Color.White,
                        navigationIconContentColor = Color.White,
                        actionIconContentColor = Color.White
                    )
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                // In full mode the cover is already the background, so a weighted Spacer takes all
                // spare height and pushes the text and controls to the bottom; once a child has
                // weight, SpaceEvenly has no free space left to spread.
                if (isFull) {
                    Spacer(modifier = Modifier.weight(1f))
                } else {
                    VinylCover(
                        thumbnailUrl = currentMusic.value?.thumbnailUrl,
                        isPlaying = playerState.value.isPlaying
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        // An empty title is replaced with the no-music placeholder; the artist
                        // line has no such fallback and simply shows what it gets.
                        Text(
                            text = playerState.value.currentTitle.ifEmpty { stringResource(R.string.no_music_playing) },
                            style = MaterialTheme.typography.headlineSmall,
                            color = Color.White,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(
                            text = playerState.value.currentArtist,
                            style = MaterialTheme.typography.bodyLarge,
                            color = Color.White.copy(alpha = 0.7f),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // toggleFavorite receives the id and the favourite flag as currently held in
                    // currentMusic; the tap is ignored while no music is current.
                    IconButton(
                        onClick = {
                            currentMusic.value?.let { viewModel.toggleFavorite(it.id, it.isFavorite) }
                        }
                    ) {
                        // FavoriteIconContent returns a composable lambda that is invoked at once;
                        // the sleep-timer, queue and dialog helpers below are used the same way.
                        FavoriteIconContent(currentMusic)()
                    }
                }

                Column(modifier = Modifier.fillMaxWidth()) {
                    val duration = playerState.value.duration
                    // The range is 0..duration but never narrower than 0..1, and the value is
                    // clamped into 0..duration, so a zero or negative duration still gives a valid
                    // slider; e.g. duration 0 with position 5000 gives range 0..1 and value 0, and
                    // duration 180000 with position 185000 gives value 180000. Each drag step
                    // calls seekTo with the float truncated to whole milliseconds.
                    Slider(
                        value = currentPosition.coerceIn(0L, duration.coerceAtLeast(0L)).toFloat(),
                        onValueChange = { viewModel.seekTo(it.toLong()) },
                        valueRange = 0f..duration.coerceAtLeast(1L).toFloat(),
                        modifier = Modifier.fillMaxWidth()
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Both labels go through formatTime, so a negative position or duration
                        // shows as 0:00.
                        Text(formatTime(currentPosition), color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.labelMedium)
                        Text(formatTime(duration), color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.labelMedium)
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The shuffle icon takes the primary colour while shuffleEnabled is true and
                    // stays white otherwise.
                    IconButton(onClick = { viewModel.toggleShuffle() }) {
                        Icon(
                            Icons.Default.Shuffle,
                            contentDescription = stringResource(R.string.shuffle),
                            tint = if (playerState.value.shuffleEnabled) MaterialTheme.colorScheme.primary else Color.White
                        )
                    }
                    IconButton(onClick = { viewModel.skipPrevious() }) {
                        Icon(
                            Icons.Default.SkipPrevious,
                            contentDescription = stringResource(R.string.previous),
                            tint = Color.White,
                            modifier = Modifier.size(36.dp)
                        )
                    }
                    // The click reads isPlaying at the moment of the tap, calling pauseMusic while
                    // playing and resumeMusic otherwise; the icon and its description follow the
                    // same flag.
                    FilledIconButton(
                        onClick = {
                            if (playerState.value.isPlaying) viewModel.pauseMusic() else viewModel.resumeMusic()
                        },
                        modifier = Modifier.size(72.dp)
                    ) {
                        Icon(
                            if (playerState.value.isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                            contentDescription = stringResource(
                                if (playerState.value.isPlaying) R.string.pause else R.string.play
                            ),
                            modifier = Modifier.size(40.dp)
                        )
                    }
                    IconButton(onClick = { viewModel.skipNext() }) {
                        Icon(
                            Icons.Default.SkipNext,
                            contentDescription = stringResource(R.string.next),
                            tint = Color.White,
                            modifier = Modifier.size(36.dp)
                        )
                    }
                    // Only RepeatMode.ONE swaps in the repeat-one icon, while every mode other
                    // than OFF gets the primary tint, so the plain repeat icon in primary means a
                    // repeat mode other than ONE is active.
                    IconButton(onClick = { viewModel.toggleRepeat() }) {
                        Icon(
                            if (playerState.value.repeatMode == RepeatMode.ONE) Icons.Default.RepeatOne else Icons.Default.Repeat,
                            contentDescription = stringResource(R.string.repeat),
                            tint = if (playerState.value.repeatMode == RepeatMode.OFF) Color.White else MaterialTheme.colorScheme.primary
                        )
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // While a timer runs, a tap cancels it at once without any dialog; otherwise
                    // the tap opens the duration dialog.
                    TextButton(
                        onClick = {
                            if (sleepTimerActive.value) viewModel.cancelSleepTimer() else showSleepTimerDialog.value = true
                        }
                    ) {
                        SleepTimerIcon(sleepTimerActive)()
                        Spacer(modifier = Modifier.width(8.dp))
                        SleepTimerButtonLabel(sleepTimerActive, sleepTimerRemaining)()
                    }
                    IconButton(onClick = { shareCurrentMusic() }) {
                        Icon(Icons.Default.Share, contentDescription = stringResource(R.string.share), tint = Color.White)
                    }
                }
            }
        }
    }

    // The sheet is composed only while showQueue is true, and dismissing it by gesture or by
    // tapping outside clears the flag.
    if (showQueue.value) {
        ModalBottomSheet(
            onDismissRequest = { showQueue.value = false },
            sheetState = sheetState
        ) {
            // The content builder is called with this, the ColumnScope receiver of the sheet
            // content, and gets the queue, the view model, the sheet state and scope, the current
            // music, the player state and the showQueue flag.
            QueueBottomSheetContent(queue, viewModel, scope, sheetState, currentMusic, playerState, showQueue)(this)
        }
    }

    // The body and the confirm button share selectedMinutes, and both buttons receive the flag
    // that closes the dialog.
    if (showSleepTimerDialog.value) {
        AlertDialog(
            onDismissRequest = { showSleepTimerDialog.value = false },
            title = { Text(stringResource(R.string.sleep_timer)) },
            text = { SleepTimerContent(selectedMinutes) },
            confirmButton = { SleepTimerButtonContent(viewModel, selectedMinutes, showSleepTimerDialog)() },
            dismissButton = { SleepTimerCancelButtonContent(showSleepTimerDialog)() }
        )
    }

    // The confirm button here only closes the dialog; the list content receives allPlaylists,
    // playlistViewModel, the current music and the same flag.
    if (showAddToPlaylistDialog.value) {
        AlertDialog(
            onDismissRequest = { showAddToPlaylistDialog.value = false },
            title = { Text(stringResource(R.string.add_to_playlist)) },
            text = { PlayerScreenPlaylistContent(allPlaylists, playlistViewModel, currentMusic, showAddToPlaylistDialog)() },
            confirmButton = {
                TextButton(onClick = { showAddToPlaylistDialog.value = false }) {
                    Text(stringResource(R.string.close))
                }
            }
        )
    }

    // Besides the current music and the view model, the delete confirm button is handed
    // onBackClick and the dialog flag.
    if (showDeleteDialog.value) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            title = { Text(stringResource(R.string.delete_music_title)) },
            text = { Text(stringResource(R.string.delete_music_message)) },
            confirmButton = { PlayerScreenDeleteButton(currentMusic, viewModel, onBackClick, showDeleteDialog)() },
            dismissButton = { PlayerScreenDismissButton(showDeleteDialog)() }
        )
    }
}

/**
 * Round cover inside a vinyl ring that turns while the music plays.
 */
@Composable
private fun VinylCover(thumbnailUrl: String?, isPlaying: Boolean) {
    // One turn takes 10000 ms with linear easing and repeats forever, i.e. 36 degrees per second;
    // the transition keeps running while paused and rotate is given 0 then, so pausing snaps the
    // disc upright and resuming jumps to the running angle.
    val rotation by rememberInfiniteTransition(label = "vinyl").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 10000, easing = LinearEasing)),
        label = "vinylRotation"
    )
    // A square 80% of the available width; rotate comes before clip, background and border, so the
    // whole disc, cover and ring turns as one piece.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .aspectRatio(1f)
            .rotate(if (isPlaying) rotation else 0f)
            .clip(CircleShape)
            .background(Color.Black)
            .border(2.dp, Color.DarkGray, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // A non-null URL shows the cover cropped to a circle at 60% of the disc; a null URL shows
        // a 96dp music-note icon instead.
        if (thumbnailUrl != null) {
            AsyncImage(
                model = thumbnailUrl,
                contentDescription = stringResource(R.string.thumbnail),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize(0.6f)
                    .clip(CircleShape)
            )
        } else {
            Icon(
                Icons.Default.MusicNote,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(96.dp)
            )
        }
        // Drawn last in the Box, so this small circle sits above the cover as the centre hole.
        Box(
            modifier = Modifier
                .size(16.dp)
                .clip(CircleShape)
                .background(BackgroundDark)
        )
    }
}

/**
 * Play queue: the current music is marked, a tap plays that music.
 */
@Composable
fun QueueBottomSheet(
    queue: List<Music>,
    currentMusic: Music?,
    isPlaying: Boolean,
    onPlayMusic: (Music) -> Unit,
    onDismiss: () -> Unit
) {
    // Holds no state of its own; the caller decides what a tap plays and what dismissal does.
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    stringResource(R.string.play_queue),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold
                )
                // The singular string is used only when the queue holds exactly one music; zero
                // and larger counts use the plural string.
                Text(
                    "${queue.size} " + stringResource(
                        if (queue.size == 1) R.string.queue_music_count else R.string.queue_musics_count
                    ),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            IconButton(onClick = onDismiss) {
                Icon(Icons.Default.Close, contentDescription = stringResource(R.string.close))
            }
        }
        // Height is capped at 480dp so a long queue scrolls inside the sheet instead of growing
        // it.
        LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 480.dp)) {
            // Rows are keyed by id, so the queue must not contain two entries with the same id,
            // since LazyColumn requires unique keys.
            items(queue, key = { it.id }) { music ->
                val isCurrent = music.id == currentMusic?.id
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = QueueMusicClick(onPlayMusic, music))
                        .background(
                            if (isCurrent) MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The equaliser icon appears only on the current row while playback runs; a
                    // paused current row keeps the note icon but stays highlighted and bold.
                    Icon(
                        if (isCurrent && isPlaying) Icons.Default.GraphicEq else Icons.Default.MusicNote,
                        contentDescription = null,
                        tint = if (isCurrent) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            music.title,
                            style = MaterialTheme.typography.bodyLarge,
                            fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Normal,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(
                            music.artist,
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Negative input is treated as 0 and milliseconds are truncated to whole seconds; minutes are not
 * wrapped into hours, e.g. 185000 ms gives "3:05" and 3725000 ms gives "62:05".
 */
private fun formatTime(millis: Long): String {
    val totalSeconds = millis.coerceAtLeast(0L) / 1000
    return "%d:%02d".format(totalSeconds / 60, totalSeconds % 60)
}

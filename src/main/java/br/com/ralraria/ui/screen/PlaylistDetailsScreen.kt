/*
 * Shows a loaded playlist with each video's download state, reading that state from a view model's
 * flows and sending user actions back to it. PlaylistDetailsScreen collects the flows and starts
 * the load for the given URL. It then picks one of three bodies: a spinner, an error with a retry
 * that reloads the same URL, or a list made of a header card followed by one row per video.
 * PlaylistHeader and VideoDownloadItem hold no state of their own; they take counts, a status and
 * callbacks and decide what to draw from them. A system back press first asks the view model about
 * active downloads, and when there are any it opens a confirmation dialog kept in local state
 * instead of leaving.
 */
package br.com.ralraria.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.ralraria.R
import br.com.ralraria.data.model.YouTubePlaylistVideo
import br.com.ralraria.data.model.YouTubeVideoData
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel
import br.com.ralraria.ui.viewmodel.VideoDownloadStatus

/**
 * The videos of a YouTube playlist, each downloaded on its own or all at once through a queue; videos
 * over 15 minutes are blocked. Leaving while downloads run asks first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistDetailsScreen(
    playlistUrl: String,
    viewModel: PlaylistDetailsViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
) {
    // Kept as State objects rather than unwrapped with by, so the State itself, not a one-time
    // snapshot, can be handed to the helper builders below.
    val playlistData = viewModel.playlistData.collectAsState()
    val videos = viewModel.videos.collectAsState()
    val downloadStatuses = viewModel.downloadStatuses.collectAsState()
    val downloadQueue = viewModel.downloadQueue.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val errorMessage = viewModel.errorMessage.collectAsState()
    val currentDownloading = viewModel.currentDownloading.collectAsState()
    val downloadProgress = viewModel.downloadProgress.collectAsState()
    // Uses remember, not rememberSaveable, so the flag survives recomposition but not a
    // configuration change; after a rotation the exit dialog is closed.
    val showExitWarningDialog = remember { mutableStateOf(false) }

    // Keyed on playlistUrl, so the load runs on first composition and again only when the URL
    // changes, not on every recomposition.
    LaunchedEffect(playlistUrl) {
        viewModel.loadPlaylist(playlistUrl)
    }

    // Intercepts the system back press while this screen is composed. With active downloads it
    // only opens the dialog, and leaving happens later through the dialog's confirm button.
    BackHandler {
        if (viewModel.hasActiveDownloads()) showExitWarningDialog.value = true else onBackClick()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { PlaylistTitle(playlistData)() },
                navigationIcon = { PlaylistDetailsBackButton(viewModel, onBackClick, showExitWarningDialog)() },
            )
        },
    ) { padding ->
        val error = errorMessage.value
        // Branch order matters: while isLoading is true, any error message is hidden. The list
        // shows only when there is neither loading nor an error.
        when {
            isLoading.value -> {
                Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            // Tests the local copy taken above rather than errorMessage.value, because a State
            // property cannot be smart-cast; the copy lets Text(error) below receive a non-null
            // String.
            error != null -> {
                Column(
                    modifier = Modifier.padding(padding).fillMaxSize().padding(32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    tryAgainIcon()
                    Spacer(Modifier.height(16.dp))
                    Text(error, style = MaterialTheme.typography.bodyLarge)
                    Spacer(Modifier.height(16.dp))
                    // Calls the view model directly with the same URL, because LaunchedEffect
                    // would not run again while its key is unchanged.
                    Button(onClick = { viewModel.loadPlaylist(playlistUrl) }) { tryAgainButtonText() }
                }
            }
            else -> {
                LazyColumn(
                    modifier = Modifier.padding(padding).fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The header sits as the first lazy item, so it scrolls away with the list
                    // instead of staying pinned above it.
                    item { PlaylistHeaderContent(viewModel, playlistData, videos, downloadStatuses, downloadQueue)() }
                    // Read once so that items.size and the key lambda both index the same list
                    // within this pass.
                    val items = videos.value
                    // Keyed by video id so each row keeps its identity when statuses change or the
                    // list reorders. LazyColumn requires unique keys, so two videos sharing an id
                    // would make it throw.
                    items(items.size, key = { items[it].id }) { index ->
                        VideoItemContent(items, viewModel, downloadStatuses, downloadQueue, currentDownloading, downloadProgress)
                            .invoke(this, index)
                    }
                }
            }
        }
    }

    // Drawn after the Scaffold so it overlays the whole screen. Tapping outside or choosing
    // continue only closes it; the screen and the downloads are left as they are.
    if (showExitWarningDialog.value) {
        AlertDialog(
            onDismissRequest = { showExitWarningDialog.value = false },
            title = { Text(stringResource(R.string.downloads_in_progress)) },
            text = { Text(stringResource(R.string.download_cancel_warning)) },
            confirmButton = {
                TextButton(
                    onClick = {
                        showExitWarningDialog.value = false
                        onBackClick()
                    },
                ) { exitAnywayButtonText() }
            },
            dismissButton = {
                TextButton(onClick = { showExitWarningDialog.value = false }) {
                    Text(stringResource(R.string.continue_downloading))
                }
            },
        )
    }
}

/**
 * Summarises the playlist, with blocked videos left out of the target: available = totalVideos −
 * blockedCount drives the bar, the count text and the button. For example, 20 videos with 3
 * blocked and 5 downloaded give 17 available, a bar at 5/17 ≈ 0.29, and the text "5 / 17".
 */
@Composable
internal fun PlaylistHeader(
    playlistData: YouTubeVideoData?,
    totalVideos: Int,
    downloadedCount: Int,
    blockedCount: Int,
    queueCount: Int,
    onDownloadAll: () -> Unit,
) {
    // Becomes zero when every video is blocked, and the progress lambda below guards against that
    // case.
    val available = totalVideos - blockedCount
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.AutoMirrored.Filled.PlaylistPlay, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(8.dp))
                // Prefers author over uploader as the subtitle; if both are null, or playlistData
                // itself is null, no second line is drawn.
                Column {
                    Text(
                        playlistData?.title ?: stringResource(R.string.playlist),
                        style = MaterialTheme.typography.titleMedium,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    (playlistData?.author ?: playlistData?.uploader)?.let {
                        Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                StatChip(stringResource(R.string.total), totalVideos.toString(), Icons.Default.MusicNote)
                StatChip(stringResource(R.string.downloaded), downloadedCount.toString(), Icons.Default.CheckCircle)
                StatChip(stringResource(R.string.blocked), blockedCount.toString(), Icons.Default.Block)
                // The queue chip appears only while something is queued, so this row holds either
                // three or four chips.
                if (queueCount > 0) StatChip(stringResource(R.string.in_queue), queueCount.toString(), Icons.Default.Schedule)
            }
            // The division is guarded so that a playlist with no available videos shows an empty
            // bar instead of NaN from 0/0.
            LinearProgressIndicator(
                progress = { if (available > 0) downloadedCount.toFloat() / available else 0f },
                modifier = Modifier.fillMaxWidth(),
            )
            Text(
                "$downloadedCount / $available ${stringResource(R.string.of_available)}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Enabled while downloadedCount < available: with 17 available and 17 downloaded it
            // switches off, and with 0 available it is never on. Queued or running downloads do
            // not affect it.
            Button(
                onClick = onDownloadAll,
                modifier = Modifier.fillMaxWidth(),
                enabled = downloadedCount < available,
            ) {
                Icon(Icons.Default.Download, contentDescription = null)
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.download_all_available))
            }
        }
    }
}

/**
 * Draws one pill reading "label: value" with a small icon. The icon has no content description
 * because the text already carries the meaning.
 */
@Composable
private fun StatChip(label: String, value: String, icon: ImageVector) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(12.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = MaterialTheme.colorScheme.onSecondaryContainer)
        Spacer(Modifier.width(4.dp))
        Text("$label: $value", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSecondaryContainer)
    }
}

/**
 * One video row. The trailing control is chosen by the first match in a fixed order: spinner while
 * downloading, then remove-from-queue, blocked icon, play, retry, and finally download. So a video
 * that is both queued and failed shows the remove button, not retry.
 */
@Composable
internal fun VideoDownloadItem(
    video: YouTubePlaylistVideo,
    status: VideoDownloadStatus,
    isInQueue: Boolean,
    isCurrentlyDownloading: Boolean,
    progress: Int,
    onDownloadClick: () -> Unit,
    onCancelClick: () -> Unit,
    onRetryClick: () -> Unit,
    onPlayClick: () -> Unit,
) {
    // A blocked video gets the dimmer surfaceVariant container, so it stands apart from rows that
    // can act.
    val blocked = status == VideoDownloadStatus.BLOCKED
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (blocked) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.surface,
        ),
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    video.title,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The status labels are independent ifs rather than a when, so a queued video can
                // show its status label and the queue badge side by side.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        formatVideoDuration(video.duration),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    if (blocked) {
                        Spacer(Modifier.width(8.dp))
                        Text(
                            "${stringResource(R.string.blocked)} · ${stringResource(R.string.too_long)}",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                    if (status == VideoDownloadStatus.COMPLETED) {
                        Spacer(Modifier.width(8.dp))
                        Text(stringResource(R.string.downloaded), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.primary)
                    }
                    if (status == VideoDownloadStatus.FAILED) {
                        Spacer(Modifier.width(8.dp))
                        Text(stringResource(R.string.download_error), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
                    }
                    if (isInQueue) {
                        Spacer(Modifier.width(8.dp))
                        Box(Modifier.background(MaterialTheme.colorScheme.secondary, RoundedCornerShape(8.dp))) { inQueueBadge() }
                    }
                }
                if (isCurrentlyDownloading) {
                    // progress is treated as a percentage and divided into the 0–1 fraction the
                    // indicator takes; for example, 45 becomes 0.45.
                    LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
                }
            }
            Spacer(Modifier.width(8.dp))
            when {
                isCurrentlyDownloading -> CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                isInQueue -> IconButton(onClick = onCancelClick) { removeFromQueueIcon() }
                blocked -> Icon(Icons.Default.Block, contentDescription = stringResource(R.string.blocked), tint = MaterialTheme.colorScheme.error)
                status == VideoDownloadStatus.COMPLETED -> IconButton(onClick = onPlayClick) {
                    Icon(Icons.Default.PlayArrow, contentDescription = stringResource(R.string.play_music))
                }
                status == VideoDownloadStatus.FAILED -> IconButton(onClick = onRetryClick) {
                    Icon(Icons.Default.Refresh, contentDescription = stringResource(R.string.retry), tint = MaterialTheme.colorScheme.error)
                }
                else -> IconButton(onClick = onDownloadClick) { downloadMusicIcon() }
            }
        }
    }
}

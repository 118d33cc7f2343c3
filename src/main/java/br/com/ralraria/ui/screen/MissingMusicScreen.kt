/*
 * Screen listing library songs whose files are missing so they can be downloaded again, one at a
 * time or all together. Five flows from MissingMusicViewModel supply the list, the busy flag, the
 * progress count, the song in progress and a one-shot message. Taps call downloadSingleMusic or
 * downloadAllMissingMusic on the view model. While isDownloading is true, both the per-song
 * buttons and the bulk button are disabled.
 */
package br.com.ralraria.ui.screen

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
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.MusicOff
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.ralraria.R
import br.com.ralraria.data.model.Music
import br.com.ralraria.ui.viewmodel.MissingMusicViewModel

/**
 * Songs in the library whose file is gone but that still have their YouTube link, downloaded again
 * one by one or all at once.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MissingMusicScreen(
    viewModel: MissingMusicViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
) {
    // The `by` delegates read each flow's current value, so these locals are fresh on each
    // recomposition.
    val missingMusics by viewModel.missingMusics.collectAsState()
    val isDownloading by viewModel.isDownloading.collectAsState()
    // This is a count that is divided by the list size below to get the bar's fraction.
    val downloadProgress by viewModel.downloadProgress.collectAsState()
    val currentDownloadingMusic by viewModel.currentDownloadingMusic.collectAsState()
    val downloadMessage by viewModel.downloadMessage.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    // The effect restarts whenever the message changes. It suspends until the snackbar is gone,
    // then calls clearMessage. If a new message arrives first, the running effect is cancelled, so
    // that snackbar is removed and clearMessage is not called for it.
    LaunchedEffect(downloadMessage) {
        downloadMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearMessage()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.missing_music)) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        if (missingMusics.isEmpty() && !isDownloading) {
            // The all-clear view appears only when the list is empty and nothing is downloading.
            // An empty list during a download still shows the header card with its progress.
            Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(Icons.Default.CheckCircle, contentDescription = null, modifier = Modifier.size(64.dp), tint = MaterialTheme.colorScheme.primary)
                    Spacer(Modifier.height(16.dp))
                    Text(stringResource(R.string.no_missing_music), style = MaterialTheme.typography.titleMedium)
                }
            }
        } else {
            LazyColumn(
                modifier = Modifier.padding(padding).fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                item {
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(stringResource(R.string.missing_music_desc), style = MaterialTheme.typography.bodyMedium)
                            // The total is the current list size, so it changes as songs leave or
                            // join the list.
                            Text("${stringResource(R.string.total)}: ${missingMusics.size}", style = MaterialTheme.typography.labelLarge)
                            if (isDownloading) {
                                Text(stringResource(R.string.downloading_progress), style = MaterialTheme.typography.labelMedium)
                                // The divisor is at least 1, so an empty list does not divide by
                                // zero. The result is clamped to 0 to 1, so a count above the list
                                // size still shows a full bar. For example, 3 of 4 shows 0.75, and
                                // 5 against a list that shrank to 4 shows 1.
                                LinearProgressIndicator(
                                    progress = { (downloadProgress.toFloat() / missingMusics.size.coerceAtLeast(1)).coerceIn(0f, 1f) },
                                    modifier = Modifier.fillMaxWidth(),
                                )
                                // The name of the song being downloaded appears only while there
                                // is one.
                                currentDownloadingMusic?.let {
                                    Text(
                                        "${stringResource(R.string.downloading_ellipsis)} ${it.title}",
                                        style = MaterialTheme.typography.bodySmall,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                }
                            }
                            // The bulk button needs both an idle view model and at least one
                            // missing song.
                            Button(
                                onClick = { viewModel.downloadAllMissingMusic() },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = !isDownloading && missingMusics.isNotEmpty(),
                            ) {
                                Icon(Icons.Default.CloudDownload, contentDescription = null)
                                Spacer(Modifier.width(8.dp))
                                Text(stringResource(R.string.download_all_available))
                            }
                        }
                    }
                }
                // Rows are keyed by song id, and lazy lists require those keys to be unique.
                items(missingMusics, key = { it.id }) { music ->
                    MissingMusicItem(
                        music = music,
                        isDownloading = isDownloading,
                        onDownloadClick = { viewModel.downloadSingleMusic(music) },
                    )
                }
            }
        }
    }
}

/**
 * One row per missing song. Its button is enabled only while no download of any kind is running.
 */
@Composable
private fun MissingMusicItem(music: Music, isDownloading: Boolean, onDownloadClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.MusicOff, contentDescription = null, tint = MaterialTheme.colorScheme.error)
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(music.title, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(music.artist, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The disabled state comes from the shared isDownloading flag, not from this song
            // alone, so one download blocks every row.
            IconButton(onClick = onDownloadClick, enabled = !isDownloading) {
                Icon(Icons.Default.Download, contentDescription = stringResource(R.string.redownload))
            }
        }
    }
}

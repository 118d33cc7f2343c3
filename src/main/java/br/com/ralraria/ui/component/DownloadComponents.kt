/*
 * Compose UI for the active download. FloatingDownloadStatus collects DownloadManager's state
 * flows and shows a bottom card while isDownloading is true. Tapping the card sets the local
 * showDetails flag, which opens DownloadDetailsDialog. The dialog is stateless: it takes progress,
 * status and two callbacks, and its Cancel path calls cancelDownload before hiding the dialog.
 * Progress is an integer percent that both indicators divide by 100.
 */
package br.com.ralraria.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import br.com.ralraria.R
import br.com.ralraria.service.DownloadManager

/**
 * The running download of DownloadManager, floating at the bottom of every screen; a tap opens its
 * details, where it can be cancelled.
 */
@Composable
fun FloatingDownloadStatus(downloadManager: DownloadManager) {
    // Each collectAsState recomposes this function when its flow emits, so the card tracks the
    // manager's latest values.
    val isDownloading by downloadManager.isDownloading.collectAsState()
    val downloadProgress by downloadManager.downloadProgress.collectAsState()
    val currentStatus by downloadManager.currentStatus.collectAsState()
    val videoData by downloadManager.videoData.collectAsState()
    val currentDownloadingIndex by downloadManager.currentDownloadingIndex.collectAsState()
    // Remembered only while this composable stays in the composition; leaving it resets the flag
    // to false.
    val showDetails = remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // Both offset lambdas return the card's full height, so it slides in from below and leaves
        // downward while fading.
        AnimatedVisibility(
            visible = isDownloading,
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
        ) {
            // navigationBarsPadding keeps the card above the system navigation bar before the 16dp
            // margin is applied.
            Card(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(16.dp)
                    .fillMaxWidth()
                    .clickable { setTrue(showDetails) },
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            ) {
                Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(contentAlignment = Alignment.Center) {
                        // downloadProgress runs from 0 to 100; dividing by 100f gives the 0 to 1
                        // fraction the indicator expects, so 45 becomes 0.45.
                        CircularProgressIndicator(progress = { downloadProgress / 100f }, modifier = Modifier.size(40.dp))
                        Icon(Icons.Default.Download, contentDescription = null, modifier = Modifier.size(20.dp))
                    }
                    Spacer(Modifier.width(12.dp))
                    // weight(1f) lets the text column take the width left after the 40dp indicator
                    // and the 12dp spacer.
                    Column(modifier = Modifier.weight(1f)) {
                        // total is null when there is no videoData or it has no videos list.
                        val total = videoData?.videos?.size
                        // Copied to a local val so the null check below can smart-cast it; a
                        // delegated property cannot be smart-cast.
                        val index = currentDownloadingIndex
                        Text(
                            text = videoData?.title ?: stringResource(R.string.downloading_ellipsis),
                            style = MaterialTheme.typography.titleSmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // The index is zero-based, so index 2 of 5 at 40% reads "3/5 · 40%"; if
                        // either value is null, only "40%" shows.
                        Text(
                            text = if (index != null && total != null) "${index + 1}/$total · $downloadProgress%" else "$downloadProgress%",
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }

    // Also requires isDownloading, so the dialog disappears when the download ends and that flag
    // turns false.
    if (showDetails.value && isDownloading) {
        // currentStatus may be null, and the localized ellipsis text is shown until a status
        // arrives.
        DownloadDetailsDialog(
            progress = downloadProgress,
            status = currentStatus ?: stringResource(R.string.downloading_ellipsis),
            onDismiss = { showDetails.value = false },
            onCancel = {
                downloadManager.cancelDownload()
                showDetails.value = false
            },
        )
    }
}

private fun setTrue(state: MutableState<Boolean>) {
    state.value = true
}

@Composable
fun DownloadDetailsDialog(progress: Int, status: String, onDismiss: () -> Unit, onCancel: () -> Unit) {
    // A back press or outside tap, like Close, calls onDismiss; only the Cancel button runs
    // onCancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.downloads_in_progress)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(status, style = MaterialTheme.typography.bodyMedium)
                // Same percent-to-fraction conversion as the floating indicator, so 80 becomes
                // 0.8.
                LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
                Text("$progress%", style = MaterialTheme.typography.labelMedium)
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) } },
    )
}

/*
 * Picks which download controls to show for the loaded video data. A playlist gets playlist
 * controls and any other video gets single-video controls; while the data is null, nothing is
 * drawn. The inputs are State holders read inside the composable, so a change to any of them
 * recomposes this content. Download and clear actions go to the view model, while viewing a
 * playlist goes to the navigation callback with the entered URL.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import br.com.ralraria.data.model.DownloadQuality
import br.com.ralraria.data.model.YouTubeVideoData
import br.com.ralraria.ui.viewmodel.DownloadViewModel

/**
 * selectedQuality is read only on the single-video branch, and currentIndex only on the playlist
 * branch.
 */
internal class VideoControlsContent(private val videoData: State<YouTubeVideoData?>, private val viewModel: DownloadViewModel, private val onNavigateToPlaylistDetails: (String) -> Unit, private val youtubeUrl: State<String>, private val isDownloading: State<Boolean>, private val currentIndex: State<Int?>, private val selectedQuality: State<DownloadQuality>) {
    @Composable
    operator fun invoke() {
            // The 16.dp spacing applies only between children, and at most one child is drawn
            // here, so it adds no visible gap.
            Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A null value leaves the column empty. The playlist branch passes currentIndex
            // through even when it is null.
            videoData.value?.let { data ->
                if (data.isPlaylist) {
                    // Controles para playlist
                    PlaylistControls(
                        playlistData = data,
                        isDownloading = isDownloading.value,
                        currentIndex = currentIndex.value,
                        onDownload = { viewModel.downloadPlaylist() },
                        onClear = { viewModel.clearVideoInfo() },
                        onViewPlaylist = {
                            onNavigateToPlaylistDetails(youtubeUrl.value) // Passando a URL original
                        }
                    )
                } else {
                    // Controles para vídeo único
                    SingleVideoControls(
                        videoData = data,
                        isDownloading = isDownloading.value,
                        selectedQuality = selectedQuality.value,
                        onDownload = { viewModel.downloadMusic() },
                        onClear = { viewModel.clearVideoInfo() },
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}

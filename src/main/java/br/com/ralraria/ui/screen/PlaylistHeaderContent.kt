/*
 * Reads playlist, video, status and queue state and feeds values derived from them into
 * PlaylistHeader, together with a callback that calls the view model's downloadAll. Reading the
 * State values inside invoke makes this composable recompose when they change.
 */
package br.com.ralraria.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import br.com.ralraria.data.model.YouTubePlaylistVideo
import br.com.ralraria.data.model.YouTubeVideoData
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel
import br.com.ralraria.ui.viewmodel.VideoDownloadStatus

internal class PlaylistHeaderContent(
    private val viewModel: PlaylistDetailsViewModel,
    private val playlistData: State<YouTubeVideoData?>,
    private val videos: State<List<YouTubePlaylistVideo>>,
    private val downloadStatuses: State<Map<String, VideoDownloadStatus>>,
    private val downloadQueue: State<List<String>>,
) {
    @Composable
    operator fun invoke() {
        // Both status counts scan every map entry. For example, statuses {a: COMPLETED, b:
        // BLOCKED, c: COMPLETED} give 2 completed and 1 blocked, and videos with no entry count as
        // neither.
        PlaylistHeader(
            playlistData.value,
            videos.value.size,
            downloadStatuses.value.count { it.value == VideoDownloadStatus.COMPLETED },
            downloadStatuses.value.count { it.value == VideoDownloadStatus.BLOCKED },
            downloadQueue.value.size,
            remember(viewModel) {
                {
                    downloadAllVideos(
                        viewModel,
                    )
                }
            },
        )
    }

    companion object {
        private fun downloadAllVideos(viewModel: PlaylistDetailsViewModel) {
            viewModel.downloadAll()
        }
    }
}

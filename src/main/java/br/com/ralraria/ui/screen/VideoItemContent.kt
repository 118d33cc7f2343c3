/*
 * Renders one lazy-list row. It looks up the video at the given index, derives its status, queue
 * membership, active flag and progress from shared state, and passes them to VideoDownloadItem
 * with four remembered callbacks.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import br.com.ralraria.data.model.YouTubePlaylistVideo
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel
import br.com.ralraria.ui.viewmodel.VideoDownloadStatus

class VideoItemContent(
    private val items: List<YouTubePlaylistVideo>,
    private val viewModel: PlaylistDetailsViewModel,
    private val downloadStatuses: State<Map<String, VideoDownloadStatus>>,
    private val downloadQueue: State<List<String>>,
    private val currentDownloading: State<String?>,
    private val downloadProgress: State<Map<String, Int>>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or get throws. The list is fixed when the object is
        // built and is not read from State.
        val video = items.get(index)
        // Missing map entries default to IDLE status and 0 progress, so a video the downloader has
        // never touched shows as idle at zero.
        VideoDownloadItem(
            video,
            downloadStatuses.value[video.id] ?: VideoDownloadStatus.IDLE,
            downloadQueue.value.contains(video.id),
            currentDownloading.value == video.id,
            downloadProgress.value[video.id] ?: 0,
            remember(
                viewModel,
                video,
            ) {
                // Keying each callback on viewModel and video keeps the same object across
                // recompositions until either one changes, so VideoDownloadItem receives stable
                // callbacks.
                DownloadVideoAction(
                    viewModel,
                    video,
                )
            },
            remember(
                viewModel,
                video,
            ) {
                CancelDownloadAction(
                    viewModel,
                    video,
                )
            },
            remember(viewModel, video) {
                RetryFailedAction(
                    viewModel,
                    video,
                )
            },
            remember(viewModel, video) {
                PlayMusicAction(
                    viewModel,
                    video,
                )
            },
        )
    }
}

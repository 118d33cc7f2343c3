package br.com.ralraria.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import br.com.ralraria.data.model.YouTubePlaylistVideo
import br.com.ralraria.data.model.YouTubeVideoData
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel
import br.com.ralraria.ui.viewmodel.VideoDownloadStatus

/**
 * Header item of the lazy list; all counts are read from the states on each recomposition.
 */
internal class PlaylistHeaderContent(
    private val viewModel: PlaylistDetailsViewModel,
    private val playlistData: State<YouTubeVideoData?>,
    private val videos: State<List<YouTubePlaylistVideo>>,
    private val downloadStatuses: State<Map<String, VideoDownloadStatus>>,
    private val downloadQueue: State<List<String>>,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ): Any? {
        invoke(
            p0 as LazyItemScope,
            p1 as Composer,
            (p2 as Number).toInt(),
        )
        return Unit
    }

    @Composable
    fun invoke(
        p0: LazyItemScope,
        p1: Composer,
        p2: Int,
    ) {
        // This slot gets the item scope first, so the skip test checks another bit mask than the
        // two-argument slots.
        if ((p2 and 0b10001) == 0b010000 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -1280782042,
                p2,
                -1,
                "br.com.ralraria.ui.screen.PlaylistDetailsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PlaylistDetailsScreen.kt:136)",
            )
        }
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

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        private fun downloadAllVideos(viewModel: PlaylistDetailsViewModel) {
            viewModel.downloadAll()
        }
    }
}

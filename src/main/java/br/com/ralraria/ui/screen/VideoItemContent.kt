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
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel
import br.com.ralraria.ui.viewmodel.VideoDownloadStatus
import kotlin.jvm.internal.Lambda

/**
 * Row content for each video in the lazy list; the list captured here must match the one the
 * indexes refer to.
 */
class VideoItemContent(
    private val items: List<YouTubePlaylistVideo>,
    private val viewModel: PlaylistDetailsViewModel,
    private val downloadStatuses: State<Map<String, VideoDownloadStatus>>,
    private val downloadQueue: State<List<String>>,
    private val currentDownloading: State<String?>,
    private val downloadProgress: State<Map<String, Int>>,
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        invoke(
            p0 as LazyItemScope,
            (p1 as Number).toInt(),
            p2 as Composer,
            (p3 as Number).toInt(),
        )
        return Unit
    }

    @Composable
    fun invoke(
        p0: LazyItemScope,
        p1: Int,
        p2: Composer,
        p3: Int,
    ) {
        // Change flags for the item scope and the index
        var dirty = p3
        // When the caller left the scope bits unset, they are filled in from whether the scope
        // changed: 4 for changed, 2 for unchanged.
        if ((p3 and 0b01110) == 0) {
            dirty = p3 or (if (p2.changed(p0)) 4 else 2)
        }
        // Same for the index bits: 32 when the index changed, 16 when not.
        if ((p3 and 0b01110000) == 0) {
            dirty = dirty or (if (p2.changed(p1)) 32 else 16)
        }
        // Skips only when both the scope and the index are unchanged and the composer permits it.
        if ((dirty and 0b01011011011) == 0b10010010 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -632812321,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
            )
        }
        // The index comes from the lazy list and must be valid for this list.
        val video = items.get(p1)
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

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

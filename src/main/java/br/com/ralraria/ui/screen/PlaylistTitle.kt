package br.com.ralraria.ui.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import br.com.ralraria.R
import br.com.ralraria.data.model.YouTubeVideoData

/**
 * Title slot content; reads the playlist state on each recomposition, so a title arriving later
 * replaces the fallback.
 */
internal class PlaylistTitle(
    private val playlistData: State<YouTubeVideoData?>,
) : (Any?, Any?) -> Any? {
    /**
     * Untyped entry point; the caller must pass a Composer and a numeric flag value, or the casts
     * throw.
     */
    override fun invoke(
        p0: Any?,
        p1: Any?,
    ): Any? {
        invoke(
            p0 as Composer,
            (p1 as Number).toInt(),
        )
        return Unit
    }

    @Composable
    fun invoke(
        p0: Composer,
        p1: Int,
    ) {
        // When the low flag bits say nothing changed and the composer allows skipping, the
        // previous output is kept and no text is redrawn.
        if ((p1 and 0b0011) == 0b0010 && p0.skipping) {
            p0.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -338149766,
                p1,
                -1,
                "br.com.ralraria.ui.screen.PlaylistDetailsScreen.<anonymous>.<anonymous> (PlaylistDetailsScreen.kt:59)",
            )
        }
        // Falls back to the generic playlist label while the data is still null, so the bar never
        // shows an empty title; long titles are cut to one line with an ellipsis.
        Text(
            playlistData.value?.title ?: stringResource(id = R.string.playlist),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // Closes the trace section only when one was opened above, keeping start and end paired.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

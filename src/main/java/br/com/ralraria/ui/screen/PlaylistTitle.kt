/*
 * Shows the playlist title on one line, cut off with an ellipsis. While the playlist data is null,
 * it falls back to the playlist string resource.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import br.com.ralraria.R
import br.com.ralraria.data.model.YouTubeVideoData

internal class PlaylistTitle(
    private val playlistData: State<YouTubeVideoData?>,
) {
    @Composable
    operator fun invoke() {
        Text(
            playlistData.value?.title ?: stringResource(id = R.string.playlist),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

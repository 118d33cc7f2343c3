/*
 * Draws the label inside the video-info fetch button. A shared loading flag switches it between a
 * spinner with "searching" text and a search icon with the action text. Because the caller passes
 * a State, the value is read during composition and the label recomposes when the flag flips.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import br.com.ralraria.R

/** Conteúdo do botão de buscar informações do vídeo — troca entre estado de loading e estado normal. */
internal class FetchButtonLabel(private val isLoadingInfo: State<Boolean>) {
    /**
     * Because this is a RowScope extension, it must be called from a Row-like content slot such as
     * Button's content, which lays the children out side by side.
     */
    @Composable
    fun RowScope.Content() {
        if (isLoadingInfo.value) {
            // The spinner uses onSecondary to match the content color that FetchVideoInfoButton
            // sets on its secondary-colored container.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colorScheme.onSecondary,
                strokeWidth = 3.dp
            )
            // The loading branch uses a 12 dp gap, while the idle branch uses 10 dp.
            Spacer(Modifier.width(12.dp))
            Text(
                text = stringResource(R.string.searching_info),
                style = MaterialTheme.typography.titleMedium
            )
        } else {
            // The description is null because the adjacent Text already names the action.
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = stringResource(R.string.get_video_info),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

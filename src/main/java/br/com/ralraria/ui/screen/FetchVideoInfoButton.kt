/*
 * Renders the full-width main button that asks the view model to fetch video info, and hands its
 * label to FetchButtonLabel. Three State values from the caller decide whether the button is
 * enabled. They are read during composition, so the button enables or disables itself as they
 * change. The same loading State is also passed to the label, so the label and the enabled flag
 * always reflect the same value.
 */
package br.com.ralraria.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.ralraria.ui.viewmodel.DownloadViewModel

/**
 * Botão de ação principal para consultar metadados do vídeo. Fica desabilitado enquanto não houver
 * URL, durante a consulta e durante o download em andamento.
 */
internal class FetchVideoInfoButton(
    private val viewModel: DownloadViewModel,
    private val youtubeUrl: State<String>,
    private val isLoadingInfo: State<Boolean>,
    private val isDownloading: State<Boolean>
) {
    /**
     * This must be called from AnimatedVisibility content, whose scope is the receiver.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The button is enabled only when all three conditions hold. For example, a non-empty URL
        // with loading false and downloading true gives disabled, and so does loading true with
        // downloading false.
        Button(
            onClick = viewModel::fetchVideoInfo,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            enabled = youtubeUrl.value.isNotEmpty() && !isLoadingInfo.value && !isDownloading.value,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.secondary,
                contentColor = MaterialTheme.colorScheme.onSecondary
            ),
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = 4.dp,
                pressedElevation = 8.dp
            ),
            content = {
                with(FetchButtonLabel(isLoadingInfo)) {
                    // Content is a RowScope extension declared on FetchButtonLabel. with()
                    // supplies the label as the receiver, and Button's content lambda supplies the
                    // RowScope.
                    Content()
                }
            }
        )
    }
}

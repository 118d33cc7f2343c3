package br.com.ralraria.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Exibe a barra de progresso do download do vídeo.
 * A barra fica vazia enquanto o progresso é 0 e, quando o progresso é maior que 0,
 * mostra também o percentual abaixo dela.
 */
@Composable
internal fun AnimatedVisibilityScope.VideoDownloadProgressAnimation(
    downloadProgress: Int,
) {
    Column(modifier = Modifier) {
        // Maps a percentage to the fraction the indicator expects, so 45 becomes 0.45; zero and
        // negative values both give an empty bar.
        val progressFraction = if (downloadProgress > 0) downloadProgress / 100f else 0f
        LinearProgressIndicator(
            progress = { progressFraction },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
        )
        // Same test as the fraction, so the label appears only when the bar shows some fill and
        // never reads "0%" or a negative value.
        if (downloadProgress > 0) {
            Text(
                text = "$downloadProgress%",
                modifier = Modifier.padding(top = 2.dp),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

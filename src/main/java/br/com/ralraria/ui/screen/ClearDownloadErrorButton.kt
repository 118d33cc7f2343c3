package br.com.ralraria.ui.screen

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R
import br.com.ralraria.ui.viewmodel.DownloadViewModel

/**
 * Botão de texto que limpa o estado de erro do download.
 */
internal class ClearDownloadErrorButton(private val viewModel: DownloadViewModel) {

    @Composable
    fun Content() {
        // The bound reference always calls this viewModel instance, with no check of the current
        // error state.
        TextButton(onClick = viewModel::clearDownloadError) {
            Text(stringResource(R.string.clear))
        }
    }
}

/*
 * Shows a clear-URL icon button only while the URL is non-empty. Tapping it passes an empty string
 * to the view model's updateUrl, so the same view model that owns the URL handles the clearing.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R
import br.com.ralraria.ui.viewmodel.DownloadViewModel

/** Botão de limpar URL, exibido apenas quando há URL preenchida. */
internal class ClearUrlButton(
    private val viewModel: DownloadViewModel,
    private val urlState: State<String>
) {
    @Composable
    fun Content() {
        // Reading urlState.value here ties this composition to the state, so the button appears or
        // disappears whenever the value changes.
        if (urlState.value.isNotEmpty()) {
            IconButton(onClick = { viewModel.updateUrl("") }) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = stringResource(R.string.clear_url)
                )
            }
        }
    }
}

package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R

/**
 * Botão de voltar da barra superior da tela de download.
 */
private class BackButtonContent(private val onBackClick: () -> Unit) {

    @Composable
    fun Content() {
        // The click only calls back to the caller; navigation is left to whoever supplies
        // onBackClick.
        IconButton(onClick = onBackClick) {
            // The AutoMirrored icon flips in right-to-left layouts, and the description lets
            // screen readers announce the button.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back)
            )
        }
    }
}

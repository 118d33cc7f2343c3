package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel

/**
 * Botão de voltar da barra superior da tela de download.
 */
internal class BackButtonContent(private val onBackClick: () -> Unit) {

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

/**
 * Back button of the playlist details screen; the dialog state is written here but shown elsewhere, so
 * both sides must share the same MutableState.
 */
internal class PlaylistDetailsBackButton(
    private val viewModel: PlaylistDetailsViewModel,
    private val onBackClick: () -> Unit,
    private val showExitWarningDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick =
                remember(viewModel, onBackClick) {
                    {
                        onBackRequested(
                            viewModel,
                            onBackClick,
                            showExitWarningDialog,
                        )
                    }
                },
        ) {
            playlistDetailsBackIcon()
        }
    }

    companion object {
        // Asks for confirmation instead of leaving while downloads are running
        private fun onBackRequested(
            viewModel: PlaylistDetailsViewModel,
            onBackClick: () -> Unit,
            showExitWarningDialog: MutableState<Boolean>,
        ) {
            // Checked at click time, not at composition, so a download that starts after the
            // button was drawn still triggers the warning.
            if (viewModel.hasActiveDownloads()) {
                showExitWarningDialog.value = true
            } else {
                // Leaves directly only when nothing is downloading.
                onBackClick()
            }
        }
    }
}

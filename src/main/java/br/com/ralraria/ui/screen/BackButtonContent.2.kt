package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R
import br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel

/**
 * Back button content; the dialog state is written here but shown elsewhere, so both sides must
 * share the same MutableState.
 */
internal class BackButtonContent(
    private val viewModel: PlaylistDetailsViewModel,
    private val onBackClick: () -> Unit,
    private val showExitWarningDialog: MutableState<Boolean>,
) : (Any?, Any?) -> Any? {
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
        // Skips when the flags report no change and the composer permits it.
        if ((p1 and 0b0011) == 0b0010 && p0.skipping) {
            p0.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -2123553028,
                p1,
                -1,
                "br.com.ralraria.ui.screen.PlaylistDetailsScreen.<anonymous>.<anonymous> (PlaylistDetailsScreen.kt:66)",
            )
        }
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
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(id = R.string.back),
            )
        }

        if (isTraceInProgress()) {
            traceEventEnd()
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

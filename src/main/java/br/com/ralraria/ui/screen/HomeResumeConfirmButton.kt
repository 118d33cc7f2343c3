/*
 * Renders the continue-listening action of the resume dialog: it closes the dialog, asks the view
 * model to restore the last played music, and navigates to the player from the callback given to
 * that restore call.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R
import br.com.ralraria.ui.viewmodel.HomeViewModel

@Composable
internal fun HomeResumeConfirmButton(
    viewModel: HomeViewModel,
    onNavigateToPlayer: () -> Unit,
    showResumeDialog: MutableState<Boolean>
) {
    Button(
        onClick = {
            restoreLastPlayed(viewModel, showResumeDialog, onNavigateToPlayer)
        }
    ) {
        Text(stringResource(R.string.continue_listening))
    }
}

private fun restoreLastPlayed(viewModel: HomeViewModel, showResumeDialog: MutableState<Boolean>, onNavigateToPlayer: () -> Unit) {
    showResumeDialog.value = false
    // Navigation is handed to the view model as a callback instead of running directly on click.
    viewModel.restoreLastPlayedMusic {
        invokeNavigation(onNavigateToPlayer)
    }
}

private fun invokeNavigation(onNavigateToPlayer: () -> Unit) {
    onNavigateToPlayer()
}

/*
 * Shows the given title and starts observeTitle once on entering composition, in a coroutine
 * cancelled when TitleContent leaves.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import br.com.ralraria.ui.viewmodel.PlaylistViewModel

@Composable
fun TitleContent(
    title: String,
    viewModel: PlaylistViewModel
) {
    Text(title)
    LaunchedEffect(Unit) {
        observeTitle(viewModel)
    }
}

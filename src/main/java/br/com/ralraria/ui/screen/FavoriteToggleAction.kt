/*
 * Callable that asks the home view model to flip a track's favourite flag, passing its id and
 * current value.
 */
package br.com.ralraria.ui.screen

import br.com.ralraria.data.model.Music
import br.com.ralraria.ui.viewmodel.HomeViewModel

internal class FavoriteToggleAction(
    private val viewModel: HomeViewModel,
    private val music: Music,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleFavorite(music.id, music.isFavorite)
    }
}

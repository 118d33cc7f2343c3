/*
 * Callable that records its track in the shared selectedMusic state, then sets showMusicMenu to
 * true to request the menu.
 */
package br.com.ralraria.ui.screen

import androidx.compose.runtime.MutableState

import br.com.ralraria.data.model.Music

internal class SelectMusicAction(
    private val music: Music,
    private val selectedMusic: MutableState<Music?>,
    private val showMusicMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedMusic.value = music
        showMusicMenu.value = true
    }
}

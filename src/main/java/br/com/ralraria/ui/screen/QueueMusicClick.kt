/*
 * Holds one Music item so that a call with no arguments forwards it to the click handler.
 */
package br.com.ralraria.ui.screen

import br.com.ralraria.data.model.Music

class QueueMusicClick(
    private val onMusicClick: (Music) -> Unit,
    private val music: Music
) : Function0<Unit> {
    override fun invoke() {
        onMusicClick(music)
    }
}

/*
 * Callable that simply forwards to the missing-music navigation callback.
 */
package br.com.ralraria.ui.screen

internal class MissingMusicAction(
    private val onNavigateToMissingMusic: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigateToMissingMusic()
    }
}

/*
 * Immutable playback snapshot; the defaults describe a stopped player with no track, duration 0,
 * repeat off and shuffle disabled.
 */
package br.com.ralraria.player

data class PlayerState(
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val isReady: Boolean = false,
    val currentTitle: String = "",
    val currentArtist: String = "",
    val currentFilePath: String = "",
    val duration: Long = 0L,
    val repeatMode: RepeatMode = RepeatMode.OFF,
    val shuffleEnabled: Boolean = false
)

/*
 * Sealed set of per-track restore outcomes, so callers can branch exhaustively.
 */
package br.com.ralraria.data.model

// === STATUS DE RESTAURAÇÃO ===

sealed class MusicRestoreStatus {
    data class Success(val music: Music) : MusicRestoreStatus()
    /**
     * File missing; youtubeUrl and canRedownload say whether it can be fetched again.
     */
    data class FileNotFound(
        val music: Music, 
        val youtubeUrl: String?, 
        val canRedownload: Boolean
    ) : MusicRestoreStatus()
    data class Error(val title: String, val error: String) : MusicRestoreStatus()
}

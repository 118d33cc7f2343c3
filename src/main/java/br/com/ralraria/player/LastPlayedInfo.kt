package br.com.ralraria.player

/**
 * musicId and playlistIds hold file paths, as MusicPlayerService saves them.
 */
data class LastPlayedInfo(
    val musicId: String,
    val position: Long,
    val playlistIds: List<String>,
    val index: Int
)

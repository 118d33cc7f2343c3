package br.com.ralraria.data.model

/**
 * addedDate defaults to the clock in epoch milliseconds at construction; copy() keeps the existing
 * value.
 */
data class Music(
    val id: Long = 0,
    
    val title: String,
    val artist: String,
    val duration: Long,
    val filePath: String,
    val thumbnailUrl: String? = null,
    val youtubeUrl: String? = null,
    val addedDate: Long = System.currentTimeMillis(),
    val isFavorite: Boolean = false,
    val playCount: Int = 0,
    val lastPlayedDate: Long? = null
)

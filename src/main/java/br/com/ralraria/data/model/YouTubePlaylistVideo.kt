package br.com.ralraria.data.model

import com.google.gson.annotations.SerializedName

// === VÍDEO DE UMA PLAYLIST ===

/**
 * duration is in seconds.
 */
data class YouTubePlaylistVideo(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("duration")
    val duration: Long = 0,
    @SerializedName("thumbnail")
    val thumbnail: String? = null
)

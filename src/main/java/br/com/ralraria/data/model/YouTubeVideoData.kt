package br.com.ralraria.data.model

import com.google.gson.annotations.SerializedName

// === DADOS DO VÍDEO OU DA PLAYLIST ===

/**
 * duration is in seconds. For a playlist, isPlaylist is true and videos lists its entries.
 */
data class YouTubeVideoData(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("uploader")
    val uploader: String? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("isPlaylist")
    val isPlaylist: Boolean = false,
    @SerializedName("videos")
    val videos: List<YouTubePlaylistVideo>? = null
)

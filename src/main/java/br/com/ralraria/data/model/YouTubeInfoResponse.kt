package br.com.ralraria.data.model

import com.google.gson.annotations.SerializedName

// === RESPOSTA DA API DO YOUTUBE (/api/youtube/info e /api/youtube/playlist) ===

data class YouTubeInfoResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: YouTubeVideoData? = null,
    @SerializedName("message")
    val message: String? = null
)

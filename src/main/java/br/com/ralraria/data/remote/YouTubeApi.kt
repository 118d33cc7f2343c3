/*
 * Retrofit endpoint declarations for video and playlist lookups decoded from JSON, a streamed
 * download and a health check.
 */
package br.com.ralraria.data.remote

import br.com.ralraria.data.model.HealthResponse
import br.com.ralraria.data.model.YouTubeInfoResponse

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

interface YouTubeApi {

    @GET("/api/youtube/info")
    suspend fun getVideoInfo(@Query("url") url: String): YouTubeInfoResponse

    @GET("/api/youtube/download")
    @Streaming
    suspend fun downloadVideo(
        @Query("url") url: String,
        @Query("quality") quality: String = "high"
    ): Response<ResponseBody>

    @GET("/api/youtube/playlist")
    suspend fun getPlaylistInfo(@Query("url") url: String): YouTubeInfoResponse

    @GET("/health")
    suspend fun healthCheck(): Response<HealthResponse>
}

/*
 * Runs a real HTTP server on a free loopback port, with the test registering videos and playlists
 * keyed by their full links. Every request is decoded, logged to calls as one line, and answered
 * by a when chain that checks the path first and then whether the url parameter names a registered
 * video or playlist. launchApp writes baseUrl into the app's settings before starting
 * MainActivity, so the app talks to this server from its first request. The server's own handler
 * thread appends to calls while the test thread may read it, which the copy-on-write list
 * tolerates.
 */
package br.com.ralraria.ui

import androidx.test.core.app.ActivityScenario
import br.com.ralraria.AppGraph
import br.com.ralraria.MainActivity
import br.com.ralraria.data.preferences.SettingsDataStore
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking

/**
 * Plays the app's API server (stubs/api-server.js) in a test: /health, /api/youtube/info and
 * /api/youtube/download for the links it is given (audio: a short PCM WAV with its Content-Length),
 * recording each call as "path link quality".
 */
class TestApiServer {
    /**
     * id is whatever follows "v=" in the link; audio is built on first use with title.length × 100
     * samples, for example "Aurora" gives 600 samples and 644 bytes.
     */
    class Video(val url: String, val title: String, val author: String, val seconds: Long) {
        val id get() = url.substringAfter("v=")
        val audio: ByteArray by lazy { wav(title.length * 100) }
    }

    private val videos = mutableMapOf<String, Video>()
    /**
     * Keyed by playlist link, with the playlist's title and its videos in order.
     */
    private val playlists = mutableMapOf<String, Pair<String, List<Video>>>()
    val calls = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system choose a free port; the server starts as soon as the object is
     * constructed.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { handle(it) }
        start()
    }
    val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    /**
     * Registers the video under its full watch link, which must match the url parameter the app
     * sends.
     */
    fun video(id: String, title: String, author: String, seconds: Long) =
        Video("https://www.youtube.com/watch?v=$id", title, author, seconds).also { videos[it.url] = it }

    /**
     * Returns the playlist link so the test can enter it into the app.
     */
    fun playlist(id: String, title: String, vararg entries: Video) =
        "https://www.youtube.com/playlist?list=$id".also { playlists[it] = title to entries.toList() }

    /** Points the app's settings at this server (downloads allowed on any network), then starts MainActivity. */
    fun launchApp(): ActivityScenario<MainActivity> {
        runBlocking {
            AppGraph.get<SettingsDataStore>().setApiBaseUrl(baseUrl)
            AppGraph.get<SettingsDataStore>().setWifiOnly(false)
        }
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * A delay of 0 stops the server without waiting for exchanges in progress.
     */
    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        // Each "key=value" pair is split at its first '=' with the value URL-decoded; when a key
        // repeats, associate keeps the last value.
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val link = query["url"].orEmpty()
        // A download of a known link at low quality is logged as "/api/youtube/download <link>
        // low"; a missing quality adds nothing.
        calls += listOfNotNull(exchange.requestURI.path, link, query["quality"]).joinToString(" ")
        val video = videos[link]
        val playlist = playlists[link]
        // Branches are checked in order: /health answers regardless of link, a download of an
        // unregistered link falls to the 404 branch, and an info request for an unknown link
        // returns 200 with success false.
        val (status, body) = when {
            exchange.requestURI.path == "/health" -> 200 to json(mapOf("status" to "ok"))
            exchange.requestURI.path == "/api/youtube/download" && video != null -> 200 to video.audio
            exchange.requestURI.path != "/api/youtube/info" -> 404 to json(mapOf("success" to false, "message" to "Não encontrado"))
            video != null -> 200 to json(mapOf("success" to true, "data" to mapOf("title" to video.title, "author" to video.author,
                "uploader" to video.author, "duration" to video.seconds, "thumbnail" to "", "isPlaylist" to false, "videos" to emptyList<Any>())))
            playlist != null -> 200 to json(mapOf("success" to true, "data" to mapOf("title" to playlist.first, "isPlaylist" to true,
                "duration" to playlist.second.sumOf { it.seconds },
                "videos" to playlist.second.map { mapOf("id" to it.id, "title" to it.title, "url" to it.url, "duration" to it.seconds) })))
            else -> 200 to json(mapOf("success" to false, "message" to "Vídeo não encontrado: ${link.substringAfterLast('=')}"))
        }
        // WAV bodies begin with "RIFF" while JSON begins with '{', so the first byte is enough to
        // pick the content type.
        exchange.responseHeaders.add("Content-Type", if (body.firstOrNull() == 'R'.code.toByte()) "audio/wav" else "application/json")
        // Passing the body size sends a fixed Content-Length instead of chunked output.
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun json(value: Any) = Gson().toJson(value).toByteArray()

    companion object {
        /** 8 kHz 8-bit mono silence, [samples] long. */
        fun wav(samples: Int): ByteArray = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + samples); put("WAVEfmt ".toByteArray()); putInt(16)
            // PCM format 1, one channel, 8000 samples per second, byte rate 8000, block align 1, 8
            // bits per sample.
            putShort(1); putShort(1); putInt(8000); putInt(8000); putShort(1); putShort(8)
            put("data".toByteArray()); putInt(samples)
            // Unsigned 8-bit PCM is centred on 0x80, so every sample is silence.
            repeat(samples) { put(0x80.toByte()) }
        }.array()
    }
}

/*
 * Robolectric test of downloading from a playlist link. The server is loaded with four videos and
 * a playlist holding them. The link is entered on the download screen, and its info moves on to
 * the playlist's details, where the 1000 s video shows as blocked for being too long. The test
 * downloads the first video alone, then all available ones. It then checks the library's links,
 * the server's recorded download calls and that each stored file exists. waitUntil polls with the
 * main looper's clock moved on 50 ms per poll.
 */
package br.com.ralraria.ui

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import br.com.ralraria.AppGraph
import br.com.ralraria.BindPlaybackService
import br.com.ralraria.MainActivity
import br.com.ralraria.R
import br.com.ralraria.data.repository.MusicRepository
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class PlaylistDetailsScreenTest {
    @get:Rule(order = 0) val service = BindPlaybackService()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = TestApiServer()
    private val library get() = AppGraph.get<MusicRepository>()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun tearDown() {
        scenario?.close()
        server.stop()
    }

    private fun text(id: Int) = app.getString(id)

    /**
     * Each poll runs 50 ms of delayed main-thread work before checking, failing after 10 s.
     */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /**
     * A set, so the check doesn't depend on the order rows come back in.
     */
    private fun libraryUrls() = runBlocking { library.getAllMusic().first() }.map { it.youtubeUrl }.toSet()

    @Test fun aPlaylistLinkOpensItsDetailsWhereVideosDownloadOneByOneOrAllAndTheLongOneIsBlocked() {
        val first = server.video("Rk1uFg6JnS8", "Rio Lento", "Quarteto Quadrado", 163)
        // 1000 s long, the one video the details screen blocks.
        val long = server.video("Xs2pMa0QkT9", "Sessão Contínua", "Orquestra de Tons", 1000)
        val third = server.video("Ve4oWb3ZcD7", "Vento Norte", "Orquestra de Tons", 58)
        val fourth = server.video("Lm5cHd9TyE2", "Luz de Inverno", "Quarteto Quadrado", 74)
        val link = server.playlist("PLsl3Jd7Xe9UoP2bHz6", "Sessão Longa", first, long, third, fourth)

        scenario = server.launchApp()
        compose.onNodeWithContentDescription(text(R.string.download)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput(link)
        compose.onNodeWithText(text(R.string.get_video_info)).performClick()
        // The link's info moves on to its details; the long video is blocked there.
        waitUntil { compose.onAllNodes(hasText("${text(R.string.blocked)} · ${text(R.string.too_long)}")).fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText(long.title).assertExists()

        // Index 0 is the first video's download button.
        compose.onAllNodesWithContentDescription(text(R.string.download_music_action))[0].performClick()
        waitUntil { libraryUrls() == setOf(first.url) }
        compose.onNodeWithText(text(R.string.download_all_available)).performClick()
        waitUntil { libraryUrls() == setOf(first.url, third.url, fourth.url) }

        // The server logs download calls as path, url and quality. Exactly three are expected, in
        // playlist order, so the long video is never requested and download-all doesn't fetch the
        // first video again.
        assertEquals(listOf(first, third, fourth).map { "/api/youtube/download ${it.url} high" },
            server.calls.filter { it.startsWith("/api/youtube/download") })
        // Every stored row must point at a file that exists.
        runBlocking { library.getAllMusic().first() }.forEach { assertTrue(File(it.filePath).exists()) }
    }
}

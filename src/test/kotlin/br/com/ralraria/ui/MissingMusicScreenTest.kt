/*
 * Robolectric tests of re-downloading songs whose files are missing. Each test inserts a library
 * row whose file path has no file, opens the app against a TestApiServer, and follows Home's
 * missing-music button to that screen, then taps redownload. The first test expects the file to be
 * fetched and the list to empty. The second test uses a link the server doesn't know and expects
 * an error label, with the row kept as it was. waitFor polls the Compose tree while moving the
 * main looper's clock on.
 */
package br.com.ralraria.ui

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import br.com.ralraria.AppGraph
import br.com.ralraria.BindPlaybackService
import br.com.ralraria.MainActivity
import br.com.ralraria.R
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.repository.MusicRepository
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MissingMusicScreenTest {
    @get:Rule(order = 0) val service = BindPlaybackService()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = TestApiServer()
    /**
     * A getter, so each use looks MusicRepository up in AppGraph again instead of holding the
     * instance from construction.
     */
    private val library get() = AppGraph.get<MusicRepository>()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun tearDown() {
        scenario?.close()
        server.stop()
    }

    /**
     * Each poll moves the main looper's clock on by 50 ms, so delayed main-thread work runs. The
     * wait ends once any node carries the label, or fails after 10 s.
     */
    private fun waitFor(label: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.onAllNodes(hasText(label)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aSongWhoseFileWasDeletedIsListedAndDownloadedAgain() {
        // Registers a video with the server. Its title, author, url and audio bytes are used below
        // to build the row and check the download.
        val song = server.video("Bz7vKp2XwQ4", "Brisa do Mar", "Trio Senoidal", 128)
        // This file is never written, so the stored path points at nothing.
        val gone = File(app.filesDir, "Brisa do Mar.mp3")
        runBlocking { library.insertMusic(Music(title = song.title, artist = song.author, duration = 128, filePath = gone.path, youtubeUrl = song.url)) }

        scenario = server.launchApp()
        compose.onNodeWithContentDescription(app.getString(R.string.missing_music)).performClick()   // Home marks it missing
        waitFor(app.getString(R.string.missing_music_desc))
        compose.onNodeWithContentDescription(app.getString(R.string.redownload)).performClick()
        waitFor(app.getString(R.string.no_missing_music))

        val music = runBlocking { library.getAllMusic().first() }.single()
        // The file at the row's new path must hold exactly the bytes the server served for the
        // video.
        assertArrayEquals(song.audio, File(music.filePath).readBytes())
    }

    @Test fun aSongWhoseDownloadFailsStaysListedWithItsLink() {
        // This link is never registered with the server, so its download fails.
        val link = "https://www.youtube.com/watch?v=Mx0aFt5YgH3"   // unknown to the server
        runBlocking { library.insertMusic(Music(title = "Maré Alta", artist = "Trio Senoidal", duration = 90, filePath = File(app.filesDir, "Maré Alta.mp3").path, youtubeUrl = link)) }

        scenario = server.launchApp()
        compose.onNodeWithContentDescription(app.getString(R.string.missing_music)).performClick()
        waitFor(app.getString(R.string.missing_music_desc))
        compose.onNodeWithContentDescription(app.getString(R.string.redownload)).performClick()
        waitFor("❌ Erro ao baixar")

        // After the failure the library still has exactly one row, with the same link.
        assertEquals(listOf(link), runBlocking { library.getAllMusic().first() }.map { it.youtubeUrl })
        compose.onNodeWithText("Maré Alta").assertExists()
    }
}

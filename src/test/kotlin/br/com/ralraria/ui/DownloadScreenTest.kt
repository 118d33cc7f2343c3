/*
 * Drives the real app's download screen against the TestApiServer. fetch opens Download from Home
 * and submits a link. The tests then check what the screen shows, which download requests reached
 * the server, and what the MusicRepository holds. The server records each request in calls as a
 * path followed by its arguments, and downloadCalls keeps only the download requests.
 */
package br.com.ralraria.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import br.com.ralraria.AppGraph
import br.com.ralraria.BindPlaybackService
import br.com.ralraria.MainActivity
import br.com.ralraria.R
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.preferences.SettingsDataStore
import br.com.ralraria.data.repository.MusicRepository
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DownloadScreenTest {
    @get:Rule(order = 0) val service = BindPlaybackService()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = TestApiServer()
    /**
     * One video served by the test server. 95 is its length in seconds, shown as 1:35 and stored
     * as the song's duration.
     */
    private val song = server.video("Nq3sRt8LmA1", "Nascer do Sol", "Trio Senoidal", 95)
    private val library get() = AppGraph.get<MusicRepository>()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun tearDown() {
        scenario?.close()
        server.stop()
    }

    private fun text(id: Int) = app.getString(id)

    /**
     * Each poll first runs 50 ms of main-looper work, so results posted from background threads
     * reach the UI; it gives up after 10 s.
     */
    private fun waitFor(label: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.onAllNodes(hasText(label, substring = substring)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Scrolls first, because the button can lie below the fold on the small test screen.
     */
    private fun click(label: String) = compose.onNodeWithText(label).performScrollTo().performClick()

    /** Home → Download, then asks for the link's info. */
    private fun fetch(link: String) {
        scenario = server.launchApp()
        compose.onNodeWithContentDescription(text(R.string.download)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput(link)
        click(text(R.string.get_video_info))
    }

    private fun downloadCalls() = server.calls.filter { it.startsWith("/api/youtube/download") }

    @Test fun fetchingALinkShowsItsTitle() {
        fetch(song.url)
        waitFor(song.title)
        compose.onNodeWithText(song.author).assertExists()
        compose.onNodeWithText("1:35").assertExists()
    }

    @Test fun aTrackDownloadedAtTheChosenQualityIsInTheLibraryAndOnDisk() {
        fetch(song.url)
        waitFor(song.title)
        // The quality button shows the current choice, high by default. Picking the low label
        // makes the download request end in low.
        click("${text(R.string.quality)}: ${text(R.string.quality_high_short)}")
        compose.onNodeWithText(text(R.string.quality_low_label)).performClick()
        click(text(R.string.download_mp3))
        waitFor(text(R.string.music_downloaded))

        assertEquals(listOf("/api/youtube/download ${song.url} low"), downloadCalls())
        val music = runBlocking { library.getMusicByYoutubeUrl(song.url) }!!
        assertEquals(listOf(song.title, song.author, 95L), listOf(music.title, music.artist, music.duration))
        // The file the library row points to holds exactly the bytes the server sent.
        assertArrayEquals(song.audio, File(music.filePath).readBytes())
        compose.onNodeWithText(text(R.string.go_to_music)).performClick()      // back on Home, which lists it
        waitFor(text(R.string.search_music))
        compose.onNodeWithText(song.title).assertExists()
    }

    @Test fun aDoubleTapOnDownloadFetchesTheTrackOnce() {
        fetch(song.url)
        waitFor(song.title)
        // Two taps land in the same gesture. One request and one library row show that the second
        // tap started nothing.
        compose.onNodeWithText(text(R.string.download_mp3)).performScrollTo().performTouchInput { this.click(); this.click() }
        waitFor(text(R.string.music_downloaded))
        assertEquals(listOf("/api/youtube/download ${song.url} high"), downloadCalls())
        assertEquals(1, runBlocking { library.getAllMusic().first() }.size)
    }

    @Test fun aTrackAlreadyInTheLibraryIsFlaggedAndNotFetchedAgain() {
        // A row with the same YouTube URL already exists, so the screen flags the song and refuses
        // the download before any request.
        runBlocking { library.insertMusic(Music(title = song.title, artist = song.author, duration = 95, filePath = "/m/a.mp3", youtubeUrl = song.url)) }
        fetch(song.url)
        waitFor(text(R.string.music_already_downloaded))
        click(text(R.string.download_mp3))
        waitFor("Esta música já foi baixada anteriormente!")
        assertEquals(emptyList<String>(), downloadCalls())
    }

    @Test fun wifiOnlyRefusesToDownloadOnAMobileNetwork() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val mobile = ShadowNetworkCapabilities.newInstance()
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        // Makes the active network report cellular transport only.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, mobile)

        fetch(song.url)
        // Wi-Fi only is switched on after the screen opens, so the refusal depends on the setting
        // being read when Download is pressed.
        runBlocking { AppGraph.get<SettingsDataStore>().setWifiOnly(true) }
        waitFor(song.title)
        click(text(R.string.download_mp3))
        waitFor("Download permitido apenas via Wi-Fi", substring = true)
        assertEquals(emptyList<String>(), downloadCalls())
        // No download request was made and no row was stored.
        assertNull(runBlocking { library.getMusicByYoutubeUrl(song.url) })
    }

    @Test fun anUnknownLinkShowsTheServersMessage() {
        // An id the server does not know. The screen shows the server's message, which names that
        // id.
        fetch("https://www.youtube.com/watch?v=Zz9Zz9Zz9Zz")
        waitFor("Vídeo não encontrado: Zz9Zz9Zz9Zz")
    }
}

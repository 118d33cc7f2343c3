package br.com.ralraria.ui

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import br.com.ralraria.AppGraph
import br.com.ralraria.BindPlaybackService
import br.com.ralraria.MainActivity
import br.com.ralraria.R
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.repository.MusicRepository
import br.com.ralraria.ui.screen.MissingMusicScreen
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MissingMusicScreenTest {
    @get:Rule(order = 0) val service = BindPlaybackService()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private val server = TestApiServer()
    private val library get() = AppGraph.get<MusicRepository>()

    @Before fun pointTheAppAtTheServer() = server.useInApp()

    @After fun stopServer() = server.stop()

    private fun text(id: Int) = compose.activity.getString(id)

    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    @Test fun aSongWhoseFileWasDeletedIsListedAndDownloadedAgain() {
        val song = server.video("Bz7vKp2XwQ4", "Brisa do Mar", "Trio Senoidal", 128)
        val gone = File(compose.activity.filesDir, "Brisa do Mar.mp3")
        runBlocking { library.insertMusic(Music(title = song.title, artist = song.author, duration = 128, filePath = gone.path, youtubeUrl = song.url)) }

        compose.setContent { MissingMusicScreen(onBackClick = {}) }
        waitUntil { compose.onAllNodes(hasText(song.title)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(text(R.string.redownload)).performClick()
        waitUntil { compose.onAllNodes(hasText(text(R.string.no_missing_music))).fetchSemanticsNodes().isNotEmpty() }

        val music = runBlocking { library.getAllMusic().first() }.single()
        assertArrayEquals(song.audio, File(music.filePath).readBytes())
    }
}

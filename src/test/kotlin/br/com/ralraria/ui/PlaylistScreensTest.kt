/*
 * Drives the playlist screens end to end under Robolectric with Portuguese resources, checking
 * both what the screen shows and what the playlist repository stores. Each test seeds songs and
 * playlists straight through repositories taken from AppGraph, then launches MainActivity through
 * TestApiServer, which writes the server's address into settings before the activity starts.
 * Writes happen asynchronously, so checks poll the repository or the semantics tree while idling
 * the main looper in 50 ms steps. tearDown closes the activity before stopping the HTTP server.
 */
package br.com.ralraria.ui

import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import br.com.ralraria.AppGraph
import br.com.ralraria.BindPlaybackService
import br.com.ralraria.MainActivity
import br.com.ralraria.R
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.repository.MusicRepository
import br.com.ralraria.data.repository.PlaylistRepository
import br.com.ralraria.player.MusicPlayerService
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "pt")
class PlaylistScreensTest {
    /**
     * Rule order 0 makes this rule the outer one, wrapping the Compose rule below.
     */
    @get:Rule(order = 0) val service = BindPlaybackService()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so AppGraph is asked on every access rather than once when the test object is
     * built.
     */
    private val musicRepository get() = AppGraph.get<MusicRepository>()
    private val playlistRepository get() = AppGraph.get<PlaylistRepository>()
    /**
     * JUnit builds a new test object per test, so each test gets its own server, bound to a free
     * port at construction.
     */
    private val api = TestApiServer()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun tearDown() {
        scenario?.close()
        api.stop()
    }

    /**
     * Resolved against the application context, so the "pt" qualifier decides the language of the
     * returned text.
     */
    private fun s(id: Int) = app.getString(id)

    /** Opens the app on Home, with the API server's stand-in answering its health check. */
    private fun launch() {
        scenario = api.launchApp()
    }

    private fun openPlaylist(name: String) {
        compose.onNodeWithContentDescription(s(R.string.my_playlists)).performClick()
        compose.onNodeWithText(name).performClick()
    }

    /**
     * Each song is read back by the id insertMusic returns, so the Music values carry their stored
     * ids; the !! fails the test if the read finds nothing.
     */
    private fun songs(vararg titles: String): List<Music> = runBlocking {
        titles.map { title ->
            val id = musicRepository.insertMusic(Music(title = title, artist = "Ana", duration = 1000, filePath = "/m/$title.mp3"))
            musicRepository.getMusicById(id)!!
        }
    }

    /**
     * Songs are added in argument order, which the play-all test relies on to set the playlist's
     * order apart from insertion order.
     */
    private fun playlist(name: String, vararg musics: Music): Long = runBlocking {
        val id = playlistRepository.createPlaylist(name)
        musics.forEach { playlistRepository.addMusicToPlaylist(id, it.id) }
        id
    }

    /**
     * Takes only the first emission of the flow; the !! fails the test if the playlist does not
     * exist.
     */
    private fun titlesIn(playlistId: Long) =
        runBlocking { playlistRepository.getPlaylistWithMusics(playlistId).first()!!.musics.map { it.title } }

    /**
     * Each poll idles the main looper for 50 ms so posted work can run before the condition is
     * checked; waitUntil throws if 5 seconds pass without success.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /**
     * Counts matching nodes instead of asserting a single one, so the text may appear any number
     * of times.
     */
    private fun waitForText(text: String) = waitFor { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun createRenameAndDeleteAPlaylist() {
        launch()
        compose.onNodeWithContentDescription(s(R.string.my_playlists)).performClick()

        compose.onNodeWithContentDescription(s(R.string.create_playlist)).performClick()
        // The field is found by its label text together with the set-text action, which keeps the
        // label's other uses out of the match.
        compose.onNode(hasSetTextAction() and hasText(s(R.string.playlist_name))).performTextInput("Viagem")
        compose.onNode(hasSetTextAction() and hasText(s(R.string.playlist_description))).performTextInput("Estrada")
        // The literal Portuguese label follows from the "pt" qualifier on the class.
        compose.onNodeWithText("Criar").performClick()
        waitForText("Viagem")
        // single() also asserts that exactly one playlist exists after creation.
        val created = runBlocking { playlistRepository.getAllPlaylists().first() }.single()
        assertEquals("Estrada", created.description)

        compose.onNodeWithContentDescription(s(R.string.more)).performClick()
        compose.onNodeWithText(s(R.string.edit)).performClick()
        // After the edit opens, the name field holds the current name, so it is matched by
        // "Viagem".
        compose.onNode(hasSetTextAction() and hasText("Viagem")).performTextReplacement("Férias")
        compose.onNodeWithText("Salvar").performClick()
        waitForText("Férias")
        assertEquals("Férias", runBlocking { playlistRepository.getPlaylistById(created.id) }!!.name)

        compose.onNodeWithContentDescription(s(R.string.more)).performClick()
        compose.onNodeWithText(s(R.string.delete)).performClick()
        compose.onNodeWithText(s(R.string.delete_playlist_message)).assertExists()
        // onNodeWithText needs exactly one match, so this tap reaches the confirmation dialog's
        // button once the menu entry is gone.
        compose.onNodeWithText(s(R.string.delete)).performClick()
        // The empty-state message shows once the last playlist is deleted.
        waitForText("Nenhuma playlist criada")
        assertTrue(runBlocking { playlistRepository.getAllPlaylists().first() }.isEmpty())
    }

    @Test
    fun songsAreAddedFromHomesMenuAndFromTheDetailScreenNeverTwice() {
        songs("Aurora", "Brisa", "Cais")
        val id = playlist("Mix")
        launch()

        // Home's song menu (a long press on the song), twice for the same song: it is added once.
        waitForText("Brisa")
        // On the second round titlesIn is already non-empty, so its wait returns at once; the
        // assertion after the loop is what checks for a single entry.
        repeat(2) {
            compose.onNodeWithText("Brisa").performTouchInput { longClick() }
            compose.onNodeWithText("Adicionar à playlist").performClick()
            compose.onNodeWithText("Mix").performClick()
            waitFor { titlesIn(id).isNotEmpty() }
        }
        assertEquals(listOf("Brisa"), titlesIn(id))

        // The detail screen offers only the songs not in the playlist yet.
        openPlaylist("Mix")
        compose.onNodeWithContentDescription(s(R.string.add_music)).performClick()
        // "Brisa" is already in the playlist, so the picker leaves it out and only the playlist
        // row shows it.
        compose.onAllNodes(hasText("Brisa")).assertCountEquals(1)
        compose.onNodeWithText("Aurora").performClick()
        compose.onNodeWithText("Cais").performClick()
        compose.onNodeWithText(s(R.string.add_selected)).performClick()
        waitFor { titlesIn(id).size == 3 }
        // Added songs follow the one already there, in the order they were selected.
        assertEquals(listOf("Brisa", "Aurora", "Cais"), titlesIn(id))
        waitForText("Aurora")
    }

    @Test
    fun removingASongKeepsTheOthers() {
        // Destructuring a List takes its first three elements.
        val (a, b, c) = songs("Aurora", "Brisa", "Cais")
        val id = playlist("Mix", a, b, c)
        launch()
        openPlaylist("Mix")

        // Scrolled to the end, so the add button no longer covers the second song's remove button.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(3)
        // Index 1 is the remove button of the second song, "Brisa".
        compose.onAllNodesWithContentDescription(s(R.string.remove_from_playlist))[1].performClick()
        // Removal goes through a confirmation dialog.
        compose.onNodeWithText(s(R.string.remove)).performClick()
        waitFor { titlesIn(id) == listOf("Aurora", "Cais") }
        waitFor { compose.onAllNodes(hasText("Brisa")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun playAllStartsThePlayerOnTheFirstSongInPlaylistOrder() {
        val (a, b, c) = songs("Aurora", "Brisa", "Cais")
        // The playlist order C, A, B differs from insertion order, so the player's order can only
        // come from the playlist.
        playlist("Mix", c, a, b)
        launch()
        openPlaylist("Mix")

        waitForText(s(R.string.play_all))
        compose.onNodeWithText(s(R.string.play_all)).performClick()
        val player = AppGraph.get<MusicPlayerService>()
        // An empty currentTitle means playback has not begun yet.
        waitFor { player.playerState.value.currentTitle.isNotEmpty() }
        waitForText(s(R.string.now_playing))
        assertEquals("Cais", player.playerState.value.currentTitle)
        assertEquals(listOf("Cais", "Aurora", "Brisa"), player.currentPlaylist.value.map { it.title })
    }
}

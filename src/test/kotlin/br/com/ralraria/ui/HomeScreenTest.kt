/*
 * Robolectric tests that drive the Home screen through MainActivity. Each test writes songs
 * straight into the Room DAO and the view mode into SettingsDataStore, then launches the app
 * against a TestApiServer. It then acts on the Compose tree and checks both what shows and what
 * was stored. The app's view models finish their work on the main thread, so waits step the main
 * looper before each check. tearDown closes the activity and stops the server; the offline test
 * launches without a server and points the API base URL at a closed port instead.
 */
package br.com.ralraria.ui

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
import br.com.ralraria.data.local.MusicDao
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.preferences.SettingsDataStore
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * Order 0 makes BindPlaybackService the outer rule, so it applies before the compose rule and
     * is torn down after it.
     */
    @get:Rule(order = 0)
    val service = BindPlaybackService()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The DAO and settings come from AppGraph, so the rows and settings written here are the ones
     * the launched app reads.
     */
    private val dao = AppGraph.get<MusicDao>()
    private val settings = AppGraph.get<SettingsDataStore>()
    /**
     * Both stay null until launch runs, and the offline test never sets server, so tearDown uses
     * safe calls.
     */
    private var server: TestApiServer? = null
    private var scenario: ActivityScenario<MainActivity>? = null

    private fun text(id: Int) = app.getString(id)

    /** Waits for work the view models finish on the main thread (DataStore edits, Room calls' continuations). */
    private fun eventually(condition: suspend () -> Boolean) =
        compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); runBlocking { condition() } }

    /**
     * The default path under /missing names no file on disk. The id that insertMusic returns is
     * what the favourite and delete tests pass to getMusicById.
     */
    private fun store(title: String, artist: String, filePath: String = "/missing/$title.mp3"): Long =
        runBlocking { dao.insertMusic(Music(title = title, artist = artist, duration = 1000, filePath = filePath)) }

    /** Opens the app with the API server answering its health check, so no offline alert covers Home. */
    private fun launch(viewMode: String = "LIST") {
        // The view mode is written and awaited before the activity starts, so Home opens in the
        // mode the test asked for.
        runBlocking { settings.setViewMode(viewMode) }
        // The server is kept in its field so tearDown can stop it.
        scenario = TestApiServer().also { server = it }.launchApp()
    }

    @After
    fun tearDown() {
        scenario?.close()
        server?.stop()
    }

    @Test
    fun startsOnHomeAndListsStoredSongs() {
        store("Aquarela", "Toquinho")
        store("Garota de Ipanema", "Tom Jobim")
        launch()
        compose.onNodeWithText("Aquarela").assertExists()
        compose.onNodeWithText("Garota de Ipanema").assertExists()
        compose.onNodeWithText("Tom Jobim").assertExists()
    }

    @Test
    fun searchNarrowsTheList() {
        store("Aquarela", "Toquinho")
        store("Garota de Ipanema", "Tom Jobim")
        launch()
        // The search field is the only node with a set-text action. The lowercase "jobim" still
        // finds the song by its artist "Tom Jobim", so the filter matches artist text regardless
        // of case.
        compose.onNode(hasSetTextAction()).performTextInput("jobim")
        compose.onNodeWithText("Garota de Ipanema").assertExists()
        compose.onNodeWithText("Aquarela").assertDoesNotExist()
    }

    @Test
    fun viewModeSwitchesBetweenListAndGridAndIsKept() {
        store("Aquarela", "Toquinho")
        launch(viewMode = "LIST")
        // In list mode each row has a "more" menu button, which the grid check below relies on.
        compose.onNodeWithContentDescription(text(R.string.more)).assertExists()
        compose.onNodeWithContentDescription(text(R.string.toggle_view)).performClick()
        // Waits for the toggle's DataStore write to land, then lets Compose recompose before
        // checking the grid.
        eventually { settings.viewMode.first() == "GRID" }
        compose.waitForIdle()
        // Grid cards have no menu button; a long press opens the menu there.
        compose.onNodeWithContentDescription(text(R.string.more)).assertDoesNotExist()
        compose.onNodeWithText("Aquarela").assertExists()
    }

    @Test
    fun favouriteIsToggledAndStored() {
        val id = store("Aquarela", "Toquinho")
        launch()
        compose.onNodeWithContentDescription("Favorite").performClick()
        eventually { dao.getMusicById(id)?.isFavorite == true }
    }

    @Test
    fun songIsDeletedAfterConfirmation() {
        // A real file under filesDir, so the test can check that deleting the song also removes
        // its file.
        val file = File(app.filesDir, "aquarela.mp3").apply { writeText("mp3") }
        val id = store("Aquarela", "Toquinho", filePath = file.absolutePath)
        launch()
        compose.onNodeWithContentDescription(text(R.string.more)).performClick()
        compose.onNodeWithText("Excluir").performClick()
        compose.onNodeWithText(text(R.string.delete_music_title)).assertExists()
        compose.onNodeWithText(text(R.string.delete)).performClick()
        // Passes only once both the row is gone from the DAO and the file is gone from disk.
        eventually { dao.getMusicById(id) == null && !file.exists() }
        compose.onNodeWithText("Aquarela").assertDoesNotExist()
    }

    @Test
    fun serverOfflineAlertShowsWhenNothingListensAndGoesAwayOnDismiss() {
        // Port 0 binds a free port, and `use` closes the socket, so nothing listens on that port
        // afterwards.
        val closedPort = ServerSocket(0).use { it.localPort }
        runBlocking { settings.setApiBaseUrl("http://127.0.0.1:$closedPort") }
        // Launched without TestApiServer, so the app's health check goes to the closed port.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(10000) { compose.onAllNodesWithText(text(R.string.dismiss)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(R.string.retry)).assertExists()
        compose.onNodeWithText(text(R.string.dismiss)).performClick()
        compose.onNodeWithText(text(R.string.dismiss)).assertDoesNotExist()
    }
}

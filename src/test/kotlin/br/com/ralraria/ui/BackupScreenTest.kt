/*
 * Drives the real app's backup screen. Each test fills the library through the repositories, or
 * writes a backup document into the server's data file, and then opens Settings and then Backup
 * and restore. It acts through the UI and checks the JSON the node server stored, the local file
 * under filesDir/backups, or the restored library. The app finds the server through the
 * ralraria.backup.url property, which openBackupScreen sets and stopServer clears.
 */
package br.com.ralraria.ui

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import br.com.ralraria.AppGraph
import br.com.ralraria.BindPlaybackService
import br.com.ralraria.MainActivity
import br.com.ralraria.R
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.repository.MusicRepository
import br.com.ralraria.data.repository.PlaylistRepository
import br.com.ralraria.util.DeviceIdentifier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration

/** The backup screen against the backup server's stand-in (stubs/backup-server.js, started with node). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "pt")
class BackupScreenTest {
    /**
     * Order 0 binds the playback service before the compose rule runs, so MainActivity's
     * controller has a service to connect to when launched.
     */
    @get:Rule(order = 0) val service = BindPlaybackService()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * Opening a socket on port 0 makes the system pick a free port. The socket is closed at once
     * so the node server can bind that port.
     */
    private val port = ServerSocket(0).use { it.localPort }
    /**
     * A unique temp path, deleted straight away so the file exists only once the test or the
     * server writes it.
     */
    private val dataFile = File.createTempFile("backups", ".json").also { it.delete() }
    private var server: Process? = null
    private val api = TestApiServer()
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * These are getters, not fields, so each access looks the repository up in the current
     * application's graph.
     */
    private val musicRepository get() = AppGraph.get<MusicRepository>()
    private val playlistRepository get() = AppGraph.get<PlaylistRepository>()
    /**
     * The ANDROID_ID under which the data file keys this device's backup.
     */
    private val userId get() = DeviceIdentifier.getUserId(app)

    /**
     * Closes the activity before stopping the servers. It then clears the URL property so the next
     * test starts without it.
     */
    @After fun stopServer() {
        scenario?.close()
        api.stop()
        server?.destroy()
        System.clearProperty("ralraria.backup.url")
        dataFile.delete()
    }

    private fun s(id: Int) = app.getString(id)

    /** The app pointed at port; with [up], the stand-in listens there, holding [stored] for this device. */
    private fun openBackupScreen(up: Boolean, stored: JSONObject? = null) {
        System.setProperty("ralraria.backup.url", "http://127.0.0.1:$port")
        // The data file maps each user id to its backup document, the same shape storedOnServer
        // reads back.
        if (stored != null) dataFile.writeText(JSONObject().put(userId, stored).toString())
        if (up) {
            // The server gets the port as its argument and the data file through DATA_FILE.
            server = ProcessBuilder("node", "stubs/backup-server.js", port.toString()).inheritIO()
                .also { it.environment()["DATA_FILE"] = dataFile.path }.start()
            val deadline = System.currentTimeMillis() + 10_000
            // Polls every 100 ms until a connection succeeds, and fails after 10 s.
            while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
                check(System.currentTimeMillis() < deadline) { "backup stand-in did not start" }
                Thread.sleep(100)
            }
        }
        scenario = api.launchApp()
        compose.onNodeWithContentDescription(s(R.string.settings)).performClick()
        // The entry may lie below the fold, so the test scrolls to it first and then clicks it as
        // a semantics action.
        compose.onNodeWithText(s(R.string.backup_restore)).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun waitForText(text: String) = compose.waitUntil(15_000) {
        // Each poll first runs 50 ms of main-looper work, so results posted back from network
        // threads reach the UI while waitUntil checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun storedOnServer() = JSONObject(dataFile.readText()).getJSONObject(userId)

    /**
     * Reads one string field from each object, in array order.
     */
    private fun titles(array: JSONArray, field: String = "title") = List(array.length()) { array.getJSONObject(it).getString(field) }

    private fun song(title: String, path: String = "/sdcard/Music/$title.mp3") =
        Music(title = title, artist = "Ana", duration = 1000, filePath = path, youtubeUrl = "https://youtu.be/$title")

    private fun library(vararg titles: String, playlist: String): Unit = runBlocking {
        val ids = titles.map { musicRepository.insertMusic(song(it)) }
        val playlistId = playlistRepository.createPlaylist(playlist)
        // The links are added in reverse, so library("Aurora", "Brisa") gives a playlist of Brisa
        // then Aurora, which the first test expects in playlistMusics.
        ids.reversed().forEach { playlistRepository.addMusicToPlaylist(playlistId, it) }
    }

    /**
     * Builds a backup document in the shape the server stores. Each link names its song by title
     * and artist, with its index in links as its position.
     */
    private fun document(playlist: String, songs: List<Music>, links: List<Music> = songs) = JSONObject()
        .put("userId", userId).put("deviceName", "Outro aparelho").put("backupDate", 1_700_000_000_000L).put("appVersion", "1.1.5")
        .put("musics", JSONArray(songs.map {
            JSONObject().put("title", it.title).put("artist", it.artist).put("duration", it.duration)
                .put("filePath", it.filePath).put("youtubeUrl", it.youtubeUrl).put("addedDate", 1L)
        }))
        .put("playlists", JSONArray().put(JSONObject().put("name", playlist).put("description", "")))
        .put("playlistMusics", JSONArray(links.mapIndexed { i, it ->
            JSONObject().put("playlistName", playlist).put("musicTitle", it.title).put("musicArtist", it.artist).put("position", i)
        }))

    /**
     * Opens the create-backup dialog, picks the option by its label, waits for the result message
     * and dismisses it.
     */
    private fun backUp(option: String, result: String) {
        compose.onNodeWithText(s(R.string.create_backup)).performClick()
        compose.onNodeWithText(option).performClick()
        waitForText(result)
        compose.onNodeWithText(s(R.string.ok)).performClick()
    }

    @Test
    fun backupPostsTheLibraryAndPlaylistsAndWritesTheLocalFile() {
        library("Aurora", "Brisa", playlist = "Mix")
        openBackupScreen(up = true)

        backUp("🔄 Substituir Backup", "Backup salvo na nuvem")

        val stored = storedOnServer()
        // The songs are sorted here because only their set is checked, not the library's order.
        assertEquals(listOf("Aurora", "Brisa"), titles(stored.getJSONArray("musics")).sorted())
        assertEquals(listOf("Mix"), titles(stored.getJSONArray("playlists"), "name"))
        // Links follow the playlist order set by library(), so they come out Brisa, Aurora.
        assertEquals(listOf("Brisa", "Aurora"), titles(stored.getJSONArray("playlistMusics"), "musicTitle"))
        val local = JSONObject(File(app.filesDir, "backups/ralraria_backup.json").readText())
        assertEquals(2, local.getJSONArray("musics").length())
    }

    @Test
    fun mergeBackupKeepsWhatWasStored() {
        library("Brisa", playlist = "Nova")
        openBackupScreen(up = true, stored = document("Antiga", listOf(song("Aurora"))))

        backUp("➕ Mesclar (Adicionar)", "Backup mesclado na nuvem")

        val stored = storedOnServer()
        // Merging keeps the stored song and playlist and places the local ones after them.
        assertEquals(listOf("Aurora", "Brisa"), titles(stored.getJSONArray("musics")))
        assertEquals(listOf("Antiga", "Nova"), titles(stored.getJSONArray("playlists"), "name"))
        assertEquals(listOf("Aurora", "Brisa"), titles(stored.getJSONArray("playlistMusics"), "musicTitle"))
    }

    @Test
    fun restoreIntoAnEmptyAppBringsBackSongsPlaylistsAndOrderAndListsMissingFiles() {
        // Only Aurora's file exists. Brisa and Cais point to /sdcard paths that are absent.
        val present = File(app.filesDir, "Aurora.mp3").apply { writeText("mp3") }
        val (aurora, brisa, cais) = listOf(song("Aurora", present.path), song("Brisa"), song("Cais"))
        openBackupScreen(up = true, stored = document("Estrada", listOf(aurora, brisa, cais), links = listOf(cais, aurora, brisa)))

        compose.onNodeWithText(s(R.string.restore_backup)).performClick()
        waitForText("Restauração concluída")
        compose.onNodeWithText(s(R.string.ok)).performClick()
        // The missing-file list names Cais but not Aurora, whose file is present.
        compose.onNodeWithText("• Cais - Ana").assertExists()
        compose.onNodeWithText("• Aurora - Ana").assertDoesNotExist()
        compose.onNodeWithText(s(R.string.download_again)).performClick()

        // The missing-music screen lists the two songs whose files are missing.
        waitForText("${s(R.string.total)}: 2")
        // The restore adds all three songs even without their files, and rebuilds the playlist in
        // the document's link order: Cais, Aurora, Brisa.
        runBlocking {
            assertEquals(3, musicRepository.getAllMusic().first().size)
            val playlist = playlistRepository.getAllPlaylists().first().single()
            assertEquals("Estrada", playlist.name)
            assertEquals(listOf("Cais", "Aurora", "Brisa"), playlistRepository.getPlaylistWithMusics(playlist.id).first()!!.musics.map { it.title })
        }
    }

    @Test
    fun withTheServerDownRestoreTakesTheLocalFile() {
        // With up = false nothing listens on the port, so the restore can only succeed from this
        // local file.
        File(app.filesDir, "backups").mkdirs()
        File(app.filesDir, "backups/ralraria_backup.json").writeText(document("Local", listOf(song("Aurora"))).toString())
        openBackupScreen(up = false)

        compose.onNodeWithText(s(R.string.restore_backup)).performClick()
        waitForText("Restauração concluída")

        runBlocking {
            assertEquals(listOf("Aurora"), musicRepository.getAllMusic().first().map { it.title })
            assertTrue(playlistRepository.getPlaylistByName("Local") != null)
        }
    }
}

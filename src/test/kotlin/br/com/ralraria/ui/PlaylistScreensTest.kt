package br.com.ralraria.ui

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import br.com.ralraria.AppGraph
import br.com.ralraria.BindPlaybackService
import br.com.ralraria.MainActivity
import br.com.ralraria.R
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.repository.MusicRepository
import br.com.ralraria.data.repository.PlaylistRepository
import br.com.ralraria.player.MusicPlayerService
import br.com.ralraria.ui.screen.PlaylistDetailScreen
import br.com.ralraria.ui.screen.PlaylistsScreen
import br.com.ralraria.ui.viewmodel.PlaylistViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "pt")
class PlaylistScreensTest {
    @get:Rule(order = 0) val service = BindPlaybackService()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private val musicRepository get() = AppGraph.get<MusicRepository>()
    private val playlistRepository get() = AppGraph.get<PlaylistRepository>()

    private fun s(id: Int) = compose.activity.getString(id)

    private fun songs(vararg titles: String): List<Music> = runBlocking {
        titles.map { title ->
            val id = musicRepository.insertMusic(Music(title = title, artist = "Ana", duration = 1000, filePath = "/m/$title.mp3"))
            musicRepository.getMusicById(id)!!
        }
    }

    private fun playlist(name: String, vararg musics: Music): Long = runBlocking {
        val id = playlistRepository.createPlaylist(name)
        musics.forEach { playlistRepository.addMusicToPlaylist(id, it.id) }
        id
    }

    private fun titlesIn(playlistId: Long) =
        runBlocking { playlistRepository.getPlaylistWithMusics(playlistId).first()!!.musics.map { it.title } }

    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    private fun openDetail(playlistId: Long, onPlayer: () -> Unit = {}) = compose.activity.setContent {
        PlaylistDetailScreen(playlistId = playlistId, onBackClick = {}, onNavigateToPlayer = onPlayer)
    }

    @Test
    fun createRenameAndDeleteAPlaylist() {
        compose.activity.setContent { PlaylistsScreen(onBackClick = {}, onPlaylistClick = {}) }

        // The add button has no label: it is the one clickable besides the back arrow.
        compose.onNode(
            hasClickAction() and !hasContentDescription(s(R.string.back))
        ).performClick()
        compose.onNode(hasSetTextAction() and hasText(s(R.string.playlist_name))).performTextInput("Viagem")
        compose.onNode(hasSetTextAction() and hasText(s(R.string.playlist_description))).performTextInput("Estrada")
        compose.onNodeWithText("Criar").performClick()
        compose.onNodeWithText("Viagem").assertExists()
        val created = runBlocking { playlistRepository.getAllPlaylists().first() }.single()
        assertEquals("Estrada", created.description)

        compose.onNodeWithContentDescription(s(R.string.more)).performClick()
        compose.onNodeWithText(s(R.string.edit)).performClick()
        compose.onNode(hasSetTextAction() and hasText("Viagem")).performTextReplacement("Férias")
        compose.onNodeWithText("Salvar").performClick()
        compose.onNodeWithText("Férias").assertExists()
        assertEquals("Férias", runBlocking { playlistRepository.getPlaylistById(created.id) }!!.name)

        compose.onNodeWithContentDescription(s(R.string.more)).performClick()
        compose.onNodeWithText(s(R.string.delete)).performClick()
        compose.onNodeWithText(s(R.string.delete_playlist_message)).assertExists()
        compose.onNodeWithText(s(R.string.delete)).performClick()
        compose.onNodeWithText("Nenhuma playlist criada").assertExists()
        assertTrue(runBlocking { playlistRepository.getAllPlaylists().first() }.isEmpty())
    }

    @Test
    fun songsAreAddedFromTheDetailScreenAndFromTheSongMenuNeverTwice() {
        val (a, b, c) = songs("Aurora", "Brisa", "Cais")
        val id = playlist("Mix", a)
        openDetail(id)

        compose.onNodeWithContentDescription(s(R.string.add_music)).performClick()
        // The song already in the playlist is not offered again.
        compose.onAllNodes(hasText("Aurora")).assertCountEquals(1)
        compose.onNodeWithText("Cais").performClick()
        compose.onNodeWithText("Brisa").performClick()
        compose.onNodeWithText(s(R.string.add_selected)).performClick()
        waitFor { titlesIn(id).size == 3 }

        // Home's and the player's song menu add one song through the same view model.
        val viewModel = PlaylistViewModel(playlistRepository)
        viewModel.addMusicToPlaylist(id, b.id)
        waitFor { viewModel.showMessage.value != null }
        assertEquals("Música já está na playlist", viewModel.showMessage.value)
        assertEquals(listOf("Aurora", "Cais", "Brisa"), titlesIn(id))
        compose.onNodeWithText("Cais").assertExists()
    }

    @Test
    fun removingASongKeepsTheOthers() {
        val (a, b, c) = songs("Aurora", "Brisa", "Cais")
        val id = playlist("Mix", a, b, c)
        openDetail(id)

        // Scrolled to the end, so the add button no longer covers the second song's remove button.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(3)
        compose.onAllNodesWithContentDescription(s(R.string.remove_from_playlist))[1].performClick()
        compose.onNodeWithText(s(R.string.remove)).performClick()
        waitFor { titlesIn(id) == listOf("Aurora", "Cais") }
        compose.onNodeWithText("Brisa").assertDoesNotExist()
    }

    @Test
    fun playAllStartsThePlayerOnTheFirstSongInPlaylistOrder() {
        val (a, b, c) = songs("Aurora", "Brisa", "Cais")
        val id = playlist("Mix", c, a, b)
        var openedPlayer = false
        openDetail(id) { openedPlayer = true }

        compose.onNodeWithText(s(R.string.play_all)).performClick()
        val player = AppGraph.get<MusicPlayerService>()
        waitFor { player.playerState.value.currentTitle.isNotEmpty() }
        assertTrue(openedPlayer)
        assertEquals("Cais", player.playerState.value.currentTitle)
        assertEquals(listOf("Cais", "Aurora", "Brisa"), player.currentPlaylist.value.map { it.title })
    }
}

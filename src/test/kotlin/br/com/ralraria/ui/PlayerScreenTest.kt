/*
 * Robolectric tests of the player screen and MusicPlayerService, driven from Home. store writes
 * silent WAV files with matching Music rows, launch opens the app against a TestApiServer, and
 * advance moves Robolectric's clock in small steps. playFromHomeAndOpenPlayer taps a song twice,
 * once to start playback and once to open the player. Assertions compare the screen with the
 * service's playerState and with the ExoPlayer instance it exposes. The player and settings are
 * shared process-wide, so tearDown releases the player and turns crossfade back off before the
 * next test.
 */
package br.com.ralraria.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import br.com.ralraria.AppGraph
import br.com.ralraria.BindPlaybackService
import br.com.ralraria.MainActivity
import br.com.ralraria.R
import br.com.ralraria.data.local.MusicDao
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.preferences.SettingsDataStore
import br.com.ralraria.player.MusicPlayerService
import br.com.ralraria.player.RepeatMode
import br.com.ralraria.ui.viewmodel.SettingsViewModel
import androidx.media3.common.Player
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The player through MainActivity: songs are silent WAV files played by the real ExoPlayer (PCM
 * needs no MediaCodec); PacedAudioTrack plays them at the pace of Robolectric's clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [PacedAudioTrack::class],
    instrumentedPackages = ["androidx.media3"],
    qualifiers = "w411dp-h891dp-xxhdpi"
)
class PlayerScreenTest {
    @get:Rule(order = 0)
    val service = BindPlaybackService()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val player = AppGraph.get<MusicPlayerService>()
    private val settings = AppGraph.get<SettingsDataStore>()
    private var server: TestApiServer? = null
    private var scenario: ActivityScenario<MainActivity>? = null

    private fun text(id: Int) = app.getString(id)

    /**
     * Each stored song takes this value and then lowers it by one. For example, Alpha gets
     * 2_000_000_000_000 and Beta 1_999_999_999_999, so Alpha is newest and listed first.
     */
    private var addedDate = 2_000_000_000_000L

    /** Stores songs so Home (newest first) lists them in the order given. */
    private fun store(vararg titles: String, seconds: Int = 20): List<Music> = titles.map { title ->
        val file = PacedAudioTrack.writeWav(File(app.filesDir, "$title.wav"), seconds)
        val music = Music(
            title = title, artist = "Ana", duration = seconds * 1000L, filePath = file.absolutePath, addedDate = addedDate--
        )
        // The returned copies carry the ids the DAO assigned, so tests hold the rows as stored.
        music.copy(id = runBlocking { AppGraph.get<MusicDao>().insertMusic(music) })
    }

    /** Opens the app with the API server answering its health check, so no offline alert shows. */
    private fun launch() {
        scenario = TestApiServer().also { server = it }.launchApp()
        // Gives startup half a second of clock before the test acts.
        advance(500)
    }

    /** Moves the clock on in small steps, giving ExoPlayer's threads real time to follow. */
    private fun advance(ms: Long, stepMs: Long = 10, until: () -> Boolean = { false }) {
        // Runs ms / stepMs steps and drops any remainder, so advance(2000) is 200 steps of 10 ms.
        // `until` is checked before each step and can end the loop early.
        for (step in 0 until ms / stepMs) {
            if (until()) break
            ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS)
            // This sleep is real time, so advance(20_000) can take up to 2000 × 4 ms = 8 s of wall
            // time.
            Thread.sleep(4)
        }
        compose.waitForIdle()
    }

    /** Taps a song on Home (it plays), then taps it again, which opens the player. */
    private fun playFromHomeAndOpenPlayer(title: String) {
        compose.onNodeWithText(title).performClick()
        // Waits up to 20 s of clock, stopping as soon as the service reports playback.
        advance(20_000) { player.playerState.value.isPlaying }
        // onFirst picks one node when the title shows on more than one.
        compose.onAllNodesWithText(title).onFirst().performClick()
        advance(500)
        compose.onNodeWithText(text(R.string.now_playing)).assertExists()
    }

    /**
     * The player's position slider is the node with progress range info. The checks below read its
     * current value in milliseconds, comparing it with 7000 and with a 1500 gain over 2000 ms.
     */
    private fun sliderPosition(): Float = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
        .fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current

    @After
    fun tearDown() {
        scenario?.close()
        server?.stop()
        // Stops the player as PlaybackService.onDestroy does, while this test's main looper still
        // runs: the last-played write must finish, or it jams the process-wide DataStore for the
        // next test, which also must not start with crossfade on.
        player.release()
        // MainScope runs on the main dispatcher, so the write only completes while the wait idles
        // the main looper, which then sets the flag.
        var written = false
        MainScope().launch { settings.setCrossfadeEnabled(false); written = true }
        compose.waitUntil(5000) { ShadowLooper.idleMainLooper(); written }
    }

    @Test
    fun songPlayedFromHomeShowsOnPlayerWithMovingPosition() {
        store("Alpha", "Beta")
        launch()
        playFromHomeAndOpenPlayer("Alpha")
        compose.onNodeWithText("Alpha").assertExists()
        compose.onNodeWithContentDescription(text(R.string.pause)).assertExists()
        val before = sliderPosition()
        advance(2000)
        // Over 2000 ms of clock the position must gain at least 1500, leaving slack for the
        // stepped clock.
        assertTrue("position moves: $before -> ${sliderPosition()}", sliderPosition() >= before + 1500)
    }

    @Test
    fun nextPreviousShuffleAndRepeatChangeQueueAndState() {
        store("Alpha", "Beta", "Gamma")
        launch()
        playFromHomeAndOpenPlayer("Alpha")
        compose.onNodeWithContentDescription(text(R.string.next)).performClick()
        advance(200)
        compose.onNodeWithText("Beta").assertExists()
        compose.onNodeWithContentDescription(text(R.string.previous)).performClick()
        advance(200)
        compose.onNodeWithText("Alpha").assertExists()
        // Previous from Beta returns to the first queue item.
        assertEquals(0, player.player.value!!.currentMediaItemIndex)

        compose.onNodeWithContentDescription(text(R.string.shuffle)).performClick()
        // Shuffle must be on both in the app's state and in ExoPlayer.
        assertTrue(player.playerState.value.shuffleEnabled && player.player.value!!.shuffleModeEnabled)
        // Three taps starting from OFF; each pairs the app's repeat mode with ExoPlayer's,
        // expected to cycle ALL, ONE, OFF.
        val modes = (1..3).map {
            compose.onNodeWithContentDescription(text(R.string.repeat)).performClick()
            player.playerState.value.repeatMode to player.player.value!!.repeatMode
        }
        assertEquals(
            listOf(RepeatMode.ALL to Player.REPEAT_MODE_ALL, RepeatMode.ONE to Player.REPEAT_MODE_ONE, RepeatMode.OFF to Player.REPEAT_MODE_OFF),
            modes
        )
    }

    @Test
    fun queueSheetPlaysTheTappedSong() {
        val songs = store("Alpha", "Beta", "Gamma")
        launch()
        playFromHomeAndOpenPlayer("Alpha")
        compose.onNodeWithContentDescription(text(R.string.play_queue)).performClick()
        advance(500)
        compose.onNodeWithText("Gamma").performClick()
        advance(1000)
        compose.onNodeWithText("Gamma").assertExists()
        // The current media item's id is the tapped song's file path.
        assertEquals(songs[2].filePath, player.player.value!!.currentMediaItem!!.mediaId)
        assertTrue(player.playerState.value.isPlaying)
    }

    @Test
    fun sleepTimerCountsDownAndPauses() {
        // A 90 s song, so the one-minute timer fires before the track ends.
        store("Alpha", seconds = 90)
        launch()
        playFromHomeAndOpenPlayer("Alpha")
        compose.onNodeWithText(text(R.string.sleep_timer)).performClick()
        // The last node with progress range info is the timer's slider. SetProgress 1 asks for one
        // minute, which the label below shows as 1.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).onLast()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
        compose.onNodeWithText(text(R.string.start)).performClick()
        compose.onNodeWithText(app.getString(R.string.cancel_timer, 1)).assertExists()
        // After 30 s the label shows 0 minutes while playback goes on. After another 31 s, 61 s in
        // all, the timer has fired.
        advance(30_000, stepMs = 250)
        compose.onNodeWithText(app.getString(R.string.cancel_timer, 0)).assertExists()
        assertTrue(player.playerState.value.isPlaying)
        advance(31_000, stepMs = 250)
        compose.onNodeWithText(text(R.string.sleep_timer)).assertExists()
        compose.onNodeWithContentDescription(text(R.string.play)).assertExists()
        assertFalse(player.player.value!!.playWhenReady)
    }

    @Test
    fun lastPlayedSongAndPositionComeBackThroughTheResumeDialog() {
        val songs = store("Alpha", "Beta")
        // Saves Beta's path at 7000 ms, with a queue of both paths and index 1 pointing at Beta.
        runBlocking { settings.setLastPlayedMusic(songs[1].filePath, 7000, songs.map { it.filePath }, 1) }
        launch()
        compose.onNodeWithText(text(R.string.continue_listening)).performClick()
        advance(2000)
        compose.onNodeWithText(text(R.string.now_playing)).assertExists()
        compose.onNodeWithText("Beta").assertExists()
        compose.onNodeWithContentDescription(text(R.string.play)).assertExists()
        // The restored position must be within 300 ms of the saved 7000.
        assertEquals(7000f, sliderPosition(), 300f)
        assertEquals(listOf("Alpha", "Beta"), player.currentPlaylist.value.map { it.title })
    }

    /** A 4 s "Alpha" then "Beta", with a 2 s crossfade turned on through Settings' view model. */
    private fun launchWithCrossfade() {
        store("Alpha", seconds = 4)
        store("Beta")
        launch()
        // Crossfade is set through the activity's SettingsViewModel rather than written to
        // settings directly.
        scenario!!.onActivity { activity ->
            ViewModelProvider(activity)[SettingsViewModel::class.java].apply {
                updateCrossfadeEnabled(true)
                updateCrossfadeDuration(2)
            }
        }
    }

    @Test
    fun crossfadeMovesToTheNextTrack() {
        launchWithCrossfade()
        playFromHomeAndOpenPlayer("Alpha")
        // Kept to check that the crossfade leaves the service exposing a different player
        // instance.
        val first = player.player.value
        // 4000 ms of clock covers the whole 4 s Alpha.
        advance(4000)
        compose.onNodeWithText("Beta").assertExists()
        assertNotSame(first, player.player.value)
        assertTrue(player.player.value!!.isPlaying)
    }

    @Test
    fun crossfadeUnderRepeatOneAndShuffleFadesIntoTheSameTrackKeepingBothModes() {
        launchWithCrossfade()
        playFromHomeAndOpenPlayer("Alpha")
        compose.onNodeWithContentDescription(text(R.string.shuffle)).performClick()
        // From OFF, two taps give ALL and then ONE, the order the previous test asserts.
        repeat(2) { compose.onNodeWithContentDescription(text(R.string.repeat)).performClick() }   // ALL, then ONE
        val first = player.player.value
        advance(4000)
        val faded = player.player.value!!
        assertNotSame(first, faded)
        assertEquals("Alpha", player.playerState.value.currentTitle)
        // The faded-in player keeps repeat-one and shuffle.
        assertEquals(Player.REPEAT_MODE_ONE to true, faded.repeatMode to faded.shuffleModeEnabled)
    }
}

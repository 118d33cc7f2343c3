package br.com.ralraria.ui

import android.media.audiofx.BassBoost
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import br.com.ralraria.AppGraph
import br.com.ralraria.BindPlaybackService
import br.com.ralraria.MainActivity
import br.com.ralraria.R
import br.com.ralraria.audio.EqualizerPreset
import br.com.ralraria.data.preferences.SettingsDataStore
import br.com.ralraria.player.MusicPlayerService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper

// Same configuration as PlayerScreenTest, so both run in one Robolectric sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [PacedAudioTrack::class],
    instrumentedPackages = ["androidx.media3"],
    qualifiers = "w411dp-h891dp-xxhdpi"
)
class EqualizerScreenTest {
    @get:Rule(order = 0)
    val service = BindPlaybackService()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val player = AppGraph.get<MusicPlayerService>()
    private val settings = AppGraph.get<SettingsDataStore>()
    private val api = TestApiServer()
    private var scenario: ActivityScenario<MainActivity>? = null
    private var restarted: MusicPlayerService? = null

    private fun eventually(condition: suspend () -> Boolean) =
        compose.waitUntil(5000) { ShadowLooper.idleMainLooper(); runBlocking { condition() } }

    @After
    fun tearDown() {
        scenario?.close()
        api.stop()
        restarted?.release()
        // The next test in this sandbox shares the process-wide DataStore: the equalizer starts off.
        var written = false
        MainScope().launch { settings.setEqualizerSettings(false, "FLAT", ""); written = true }
        eventually { written }
    }

    /** Home → Settings → Equalizer, turned on: its five bands show. */
    private fun openEqualizer() {
        scenario = api.launchApp()
        compose.onNodeWithContentDescription(app.getString(R.string.settings)).performClick()
        compose.onAllNodesWithText(app.getString(R.string.equalizer)).onFirst().performClick()
        compose.onNode(isToggleable()).performClick()
        listOf("60Hz", "230Hz", "910Hz", "3.6kHz", "14kHz").forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun presetIsAppliedAndRestoredAfterARestart() {
        openEqualizer()
        compose.onNodeWithText(app.getString(R.string.preset_rock)).performClick()
        compose.waitForIdle()
        // Rock's first five levels, one per band, as the screen shows them (mB / 100).
        assertEquals(listOf("5dB", "3dB", "-1dB", "-2dB", "1dB"), compose.onAllNodes(hasText("dB", substring = true))
            .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() })

        val manager = player.audioEffectsManager.value!!
        assertTrue(manager.isEqualizerEnabled.value)
        assertEquals(EqualizerPreset.ROCK, manager.currentPreset.value)
        eventually { settings.equalizerPreset.first() == "ROCK" }
        val rock = listOf(500, 300, -100, -200, 100)
        assertEquals(rock, manager.bandLevels.value.map { it.level.toInt() })

        // A restart: the app's player is released as its service stops, and a new one starts.
        scenario!!.close()
        player.release()
        restarted = MusicPlayerService(app, settings)
        eventually { restarted!!.audioEffectsManager.value?.currentPreset?.value == EqualizerPreset.ROCK }
        assertTrue(restarted!!.audioEffectsManager.value!!.isEqualizerEnabled.value)
        assertEquals(rock, restarted!!.audioEffectsManager.value!!.bandLevels.value.map { it.level.toInt() })
    }

    @Test
    fun aTapOnABandSetsTheLevelAtThatHeight() {
        openEqualizer()
        // The first band's slider (280dp; its 48dp thumb travels 232dp) sits 8dp below its label.
        // A tap a quarter of the way down the thumb's travel asks for 3/4 of -1500..1500 mB.
        val label = compose.onNodeWithText("60Hz").fetchSemanticsNode().boundsInRoot
        val dp = app.resources.displayMetrics.density
        compose.onRoot().performTouchInput { click(Offset(label.center.x, label.bottom + (8 + 24 + 232 / 4f) * dp)) }
        compose.waitForIdle()
        assertEquals(750f, player.audioEffectsManager.value!!.bandLevels.value[0].level.toFloat(), 20f)
    }

    @Test
    @Config(shadows = [NoBassBoost::class])
    fun bandsShowOnADeviceWithoutBassBoost() {
        openEqualizer()
    }
}

/** A device whose bass boost can't be made for a session, while its equalizer can. */
@Implements(BassBoost::class)
class NoBassBoost {
    @Implementation
    fun __constructor__(priority: Int, audioSession: Int) {
        throw UnsupportedOperationException("No bass boost on this device")
    }
}

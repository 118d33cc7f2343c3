/*
 * Exercises the settings screen through MainActivity and checks each change in one of four ways: a
 * snackbar message, values read back after a fresh activity launch, a sampled background pixel, or
 * the clipboard contents. Strings come from the running activity, so a scenario must exist before
 * text() is used, and after a language change they come out in the new language. Snackbar waits
 * hold the Compose clock so the message does not time out while the looper runs. The stored
 * settings are cleared after each test.
 */
package br.com.ralraria.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.provider.DocumentsContract
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import br.com.ralraria.BindPlaybackService
import br.com.ralraria.MainActivity
import br.com.ralraria.R
import br.com.ralraria.data.preferences.dataStore
import java.net.ServerSocket
import java.time.Duration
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
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * Order 0 puts this rule outside the Compose rule.
     */
    @get:Rule(order = 0) val service = BindPlaybackService()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null
    private var server: TestApiServer? = null

    @After fun tearDown() {
        scenario?.close()
        server?.stop()
        // The settings file outlives the test in this JVM: the next test starts from the defaults again.
        runBlocking { ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.clear() } }
    }

    /** Starts the app afresh (a new activity, view models and a new read of the stored settings) and opens Settings. */
    private fun startAndOpenSettings() {
        // Closing first keeps a single activity, so the restart reads the stored settings from
        // scratch.
        scenario?.close()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // The icon is found by content description; the title assertion then confirms the Settings
        // screen is open.
        compose.onNodeWithContentDescription(text(R.string.settings)).performClick()
        compose.onNodeWithText(text(R.string.settings)).assertExists()
    }

    /**
     * onActivity runs the block on the main thread before returning, so s is set by then; the !!
     * throws if no activity was launched.
     */
    private fun text(id: Int, vararg args: Any): String {
        var s = ""
        scenario!!.onActivity { s = it.getString(id, *args) }
        return s
    }

    /** A row of the settings list (scrolled into view first). */
    private fun click(label: String) =
        compose.onNodeWithText(label).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)

    /** An option in an open dialog. */
    private fun pick(label: String) = compose.onNodeWithText(label).performClick()

    /** A snackbar message: the test clock is held so that the snackbar stays while the looper runs the view model. */
    private fun waitForText(label: String) {
        compose.mainClock.autoAdvance = false
        try {
            // One frame is advanced per poll, so animations move while the clock stays held;
            // autoAdvance is restored in finally even if the wait times out.
            compose.waitUntil(10_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                compose.mainClock.advanceTimeByFrame()
                compose.onAllNodes(hasText(label)).fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            compose.mainClock.autoAdvance = true
        }
    }

    /** A value on the settings list, read back. */
    private fun shows(label: String) = compose.onNodeWithText(label).performScrollTo().assertExists()

    private fun setApiUrl(url: String) {
        click(text(R.string.api_server_url))
        // The URL dialog's only text field is matched by its set-text action.
        compose.onNode(hasSetTextAction()).performTextReplacement(url)
        pick(text(R.string.save))
    }

    @Test fun settingsChangedOnScreenAreStoredAndReadBackAfterRestart() {
        server = TestApiServer()
        val liveUrl = server!!.baseUrl
        // Opening a ServerSocket on port 0 takes a free port, and use closes it at once, leaving
        // the port unused.
        val deadUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}"      // a port nobody listens on
        // A tree URI for the primary external storage's Music folder, which the list should
        // display after the restart.
        val folder = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Music")
        startAndOpenSettings()

        // Folder: the system picker answers with a tree URI.
        click(text(R.string.download_location))
        // Robolectric records the picker launch as the next activity started for result;
        // receiveResult answers it with RESULT_OK and the URI, which triggers the app's result
        // handling.
        scenario!!.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(folder))
        }
        // API URL, checked against a server that doesn't answer, then one that does.
        setApiUrl(deadUrl)
        waitForText("Atenção: Servidor continua inacessível.")
        setApiUrl(liveUrl)
        waitForText("Conectado com sucesso!")
        // onNode requires exactly one toggleable node on the screen.
        compose.onNode(isToggleable()).performScrollTo().performClick()          // Wi-Fi only
        click(text(R.string.default_download_quality))
        pick(text(R.string.quality_low_label))
        click(text(R.string.crossfade))
        pick(text(R.string.enable_crossfade))
        // The slider is set to 7 through its SetProgress action before the dialog's save, and read
        // back below as the seven-second label.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(7f) }
        pick(text(R.string.save))
        click(text(R.string.theme))
        pick(text(R.string.theme_dark))
        click(text(R.string.player_style))
        pick(text(R.string.player_style_full))
        click(text(R.string.app_language))
        pick(text(R.string.language_portuguese))
        waitForText("Idioma alterado para Português")                         // the last write is stored

        startAndOpenSettings()
        compose.onNodeWithText("Configurações").assertExists()                   // the saved language is applied
        shows(folder.toString())
        shows(liveUrl)
        compose.onNode(isToggleable()).performScrollTo().assertIsOn()
        shows(text(R.string.quality_low))
        shows(text(R.string.crossfade_seconds, 7))
        shows(text(R.string.theme_dark))
        // The full player style appears in the list with an emoji after its label.
        shows("${text(R.string.player_style_full)} 🖼️")
        shows(text(R.string.language_portuguese))
    }

    /**
     * Native graphics mode makes view.draw produce real pixels to sample.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun darkThemeChangesTheColoursOnScreen() {
        startAndOpenSettings()
        fun backgroundLuminance(): Float {
            // Waiting for idle first makes the drawing reflect the theme just chosen.
            compose.waitForIdle()
            var pixel = 0
            scenario!!.onActivity {
                val view = it.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                pixel = bitmap.getPixel(4, view.height / 2)      // the screen's background, beside the cards
            }
            return Color.luminance(pixel)
        }
        click(text(R.string.theme))
        pick(text(R.string.theme_light))
        waitForText("Modo claro ativado")
        val light = backgroundLuminance()
        click(text(R.string.theme))
        pick(text(R.string.theme_dark))
        waitForText("Modo escuro ativado")
        val dark = backgroundLuminance()
        // The message carries both luminance values if either threshold is missed.
        assertTrue("light $light, dark $dark", light > 0.5f && dark < 0.2f)
    }

    /**
     * The "pt" qualifier makes Portuguese the starting language, so the switch to English can be
     * seen.
     */
    @Test @Config(qualifiers = "pt")
    fun englishShowsEnglishTexts() {
        startAndOpenSettings()
        compose.onNodeWithText("Configurações").assertExists()
        click(text(R.string.app_language))
        pick("English (United States)")
        waitForText("Language changed to English")
        startAndOpenSettings()
        // Plain English literals after the restart show the chosen language is applied to
        // resources.
        compose.onNodeWithText("Settings").assertExists()
        compose.onNodeWithText("Storage").assertExists()
        compose.onNodeWithText("Download location").assertExists()
    }

    @Test fun termuxGuideCopiesItsCommandToTheClipboard() {
        startAndOpenSettings()
        click(text(R.string.termux_setup))
        // Index 0 is the first of the guide's copy buttons.
        compose.onAllNodesWithContentDescription("Copiar comando")[0].performClick()
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!
        assertEquals(
            "pkg install git -y && git clone https://github.com/example-user/ralraria-back.git && cd ralraria-back",
            clipboard.primaryClip!!.getItemAt(0).text.toString()
        )
    }
}

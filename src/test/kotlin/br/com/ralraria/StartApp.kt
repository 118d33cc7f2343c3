package br.com.ralraria

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import br.com.ralraria.ui.PacedAudioTrack
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app the way its host would, under Robolectric: the manifest's RalraRiaApplication and
 * MainActivity with the real Hilt graph. After each step it prints the texts on screen and saves
 * target/screenshots/start-N.png. Steps (-Dsteps, separated by ';'): `click:TEXT`,
 * `toggle:LABEL` (the switch beside a label), `type:LABEL=VALUE`, `back`, `wait:SECONDS`. Not a
 * *Test class, so `mvn test` skips it; StartMain runs it, with the servers of stubs/ up. Songs play
 * on the tests' PacedAudioTrack, at a device's pace.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [PacedAudioTrack::class],
    instrumentedPackages = ["androidx.media3"],
    qualifiers = "w320dp-h640dp-xxhdpi"
)
class StartApp {
    @get:Rule(order = 0)
    val service = BindPlaybackService()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        var n = 0
        fun show(step: String) {
            rule.mainClock.advanceTimeBy(500)
            rule.waitForIdle()
            println("=== $step ===")
            println(rule.onAllNodes(isRoot()).printToString(maxDepth = 40))
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screenshots/start-${n++}.png").absoluteFile
            file.parentFile!!.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $file")
        }
        rule.mainClock.autoAdvance = false
        show("MainActivity started")
        for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val arg = step.substringAfter(':', "")
            when (step.substringBefore(':')) {
                "click" -> rule.onAllNodes((hasText(arg) or hasContentDescription(arg)) and hasClickAction()).onFirst()
                    .also {                                     // rows below the fold, as a user scrolls
                        rule.mainClock.autoAdvance = true           // (scrolling waits on frames)
                        runCatching { it.performScrollTo() }
                        rule.mainClock.autoAdvance = false
                    }
                    .performClick()
                "toggle" -> rule.onAllNodes(isToggleable() and hasAnySibling(hasText(arg))).onFirst().performClick()
                "type" -> rule.onAllNodes(hasSetTextAction() and hasText(arg.substringBefore('=')))
                    .onFirst().performTextReplacement(arg.substringAfter('='))
                "back" -> rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
                "wait" -> repeat(arg.toInt() * 4) {
                    Thread.sleep(250)
                    rule.mainClock.advanceTimeBy(250)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))   // work posted back from other threads
                }
                else -> error("unknown step: $step")
            }
            show(step)
        }
    }
}

/** `mvn -q test-compile exec:exec@start -Dsteps=...`: the stand-in servers, then the app. */
object StartMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val servers = listOf("api-server.js" to 3000, "backup-server.js" to 3001)
            .filter { File("stubs/${it.first}").exists() }
            .map { (file, port) ->
                ProcessBuilder("node", "stubs/$file").inheritIO()
                    .also { it.environment()["PORT"] = port.toString() }.start()
            }
        System.setProperty("ralraria.backup.url", "http://localhost:3001")
        Thread.sleep(if (servers.isEmpty()) 0 else 1000)
        val result = JUnitCore().run(StartApp::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        servers.forEach { it.destroy() }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

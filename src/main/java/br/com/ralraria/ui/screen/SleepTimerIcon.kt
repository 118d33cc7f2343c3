/*
 * Draws the sleep timer icon, using the timer-off glyph while the timer is active and the timer
 * glyph otherwise. It has no content description, so it gives accessibility services no label of
 * its own.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.TimerOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class SleepTimerIcon(
    private val sleepTimerActive: androidx.compose.runtime.State<Boolean>
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = if (sleepTimerActive.value) Icons.Filled.TimerOff else Icons.Filled.Timer,
            contentDescription = null
        )
    }
}

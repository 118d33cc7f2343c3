/*
 * Shows the sleep timer button's text. While the timer is active this is the cancel label with the
 * remaining time in whole minutes, and otherwise it is the plain sleep timer label.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import br.com.ralraria.R

class SleepTimerButtonLabel(
    private val sleepTimerActive: androidx.compose.runtime.State<Boolean>,
    private val sleepTimerRemaining: androidx.compose.runtime.State<Int>
) {
    @Composable
    operator fun invoke() {
        val text = if (sleepTimerActive.value) {
            // Integer division drops the remainder, so a remaining value of 150 shows 2 and any
            // value below 60 shows 0.
            val minutes = sleepTimerRemaining.value / 60
            stringResource(R.string.cancel_timer, minutes)
        } else {
            stringResource(R.string.sleep_timer)
        }
        Text(text)
    }
}

/*
 * Draws the crossfade options: a full-width clickable row with a checkbox that controls a shared
 * Boolean state, and a duration slider in whole seconds stored in a shared Int state. The slider
 * appears only while that Boolean is true. All writes go through the companion helpers, which
 * assign the state values. Because invoke() reads both states, Compose recomposes this section
 * whenever either one changes.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.ralraria.R

/**
 * Componente para configurações de crossfade
 */
internal class CrossfadeSettings(
    private val isEnabled: MutableState<Boolean>,
    private val selectedDuration: MutableState<Int>
) {
    companion object {
        /**
         * Inverts the current value. The row's click handler uses it, so tapping anywhere on the
         * row, including the label, toggles the option.
         */
        fun toggleEnabled(isEnabled: MutableState<Boolean>) {
            isEnabled.value = !isEnabled.value
        }

        fun setEnabled(isEnabled: MutableState<Boolean>, value: Boolean) {
            isEnabled.value = value
        }

        fun setDuration(selectedDuration: MutableState<Int>, value: Int) {
            selectedDuration.value = value
        }
    }

    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Top) {
            // Checkbox para habilitar crossfade
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { CrossfadeSettings.toggleEnabled(isEnabled) }
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox sets the value it receives instead of toggling. Both paths write
                // the same state, so the row and the checkbox stay in sync.
                Checkbox(
                    checked = isEnabled.value,
                    onCheckedChange = { CrossfadeSettings.setEnabled(isEnabled, it) }
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(text = stringResource(R.string.enable_crossfade))
            }
            
            // Slider para duração do crossfade
            if (isEnabled.value) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.crossfade_duration),
                    style = MaterialTheme.typography.bodyMedium
                )
                
                // With a range of 0..10 and 9 steps, the slider has 11 stops (0, 1, ..., 10), one
                // per whole second. toInt() truncates the float, so 3.0 is stored as 3.
                Slider(
                    value = selectedDuration.value.toFloat(),
                    onValueChange = { CrossfadeSettings.setDuration(selectedDuration, it.toInt()) },
                    modifier = Modifier.padding(vertical = 16.dp),
                    valueRange = 0f..10f,
                    steps = 9
                )
                
                // Shows the stored integer, not the raw slider float, so the label always matches
                // selectedDuration.
                Text(
                    text = "${selectedDuration.value} segundos",
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.align(Alignment.End)
                )
            }
        }
    }
}

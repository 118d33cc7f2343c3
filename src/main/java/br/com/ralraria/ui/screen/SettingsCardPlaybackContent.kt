/*
 * Draws the playback group of a settings card: rows for default download quality, the equalizer
 * and crossfade, separated by inset dividers. The quality and crossfade rows read their State
 * values to build subtitles and set a dialog flag on tap, while the equalizer row calls the
 * navigation callback passed in.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.ralraria.R

internal class SettingsCardPlaybackContent(
    private val onNavigateToEqualizer: () -> Unit,
    private val defaultQualityState: State<String>,
    private val showQualityDialog: MutableState<Boolean>,
    private val crossfadeEnabledState: State<Boolean>,
    private val crossfadeDurationState: State<Int>,
    private val showCrossfadeDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        SettingsItem(
            icon = Icons.Default.MusicNote,
            title = stringResource(R.string.default_download_quality),
            subtitle = when (defaultQualityState.value) {
                "high" -> stringResource(R.string.quality_high)
                "medium" -> stringResource(R.string.quality_medium)
                "low" -> stringResource(R.string.quality_low)
                else -> stringResource(R.string.quality_medium)
            },
            onClick = remember { { showQualityDialog.value = true } }
        )
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        SettingsItem(
            icon = Icons.Default.GraphicEq,
            title = stringResource(R.string.equalizer),
            subtitle = stringResource(R.string.presets),
            onClick = onNavigateToEqualizer
        )
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        SettingsItem(
            icon = Icons.Default.SwapHoriz,
            title = stringResource(R.string.crossfade),
            subtitle = if (crossfadeEnabledState.value)
                stringResource(R.string.crossfade_seconds, crossfadeDurationState.value)
            else
                stringResource(R.string.crossfade_off),
            onClick = remember { { showCrossfadeDialog.value = true } }
        )
    }
}

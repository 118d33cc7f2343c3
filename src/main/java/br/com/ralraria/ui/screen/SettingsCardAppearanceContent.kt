/*
 * Draws the appearance group of a settings card: three SettingsItem rows for theme, player image
 * style and app language, separated by inset dividers. Each row turns a stored string code from a
 * State into a localized subtitle, and tapping a row only sets its matching dialog flag to true.
 * Reading the State values inside invoke makes the rows recompose when those values change, while
 * the dialogs tied to the flags are handled by whoever holds them.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Album
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.ralraria.R

/**
 * Holds read-only states for the current choices and writable flags that the rows raise; the
 * caller owns all six and must keep them alive across recompositions.
 */
internal class SettingsCardAppearanceContent(
    private val themeModeState: State<String>,
    private val showThemeDialog: MutableState<Boolean>,
    private val playerImageStyleState: State<String>,
    private val showPlayerStyleDialog: MutableState<Boolean>,
    private val appLanguageState: State<String>,
    private val showLanguageDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Any theme code other than "light" or "dark", including an empty string, shows the
        // follow-system label.
        SettingsItem(
            icon = Icons.Default.Palette,
            title = stringResource(R.string.theme),
            subtitle = when (themeModeState.value) {
                "light" -> stringResource(R.string.theme_light)
                "dark" -> stringResource(R.string.theme_dark)
                else -> stringResource(R.string.theme_system)
            },
            onClick = remember { { showThemeDialog.value = true } }
        )
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        SettingsItem(
            icon = Icons.Default.Album,
            title = stringResource(R.string.player_style),
            subtitle = when (playerImageStyleState.value) {
                "vinyl" -> "${stringResource(R.string.player_style_vinyl)} 🎵"
                "full" -> "${stringResource(R.string.player_style_full)} 🖼️"
                else -> stringResource(R.string.player_style_vinyl)
            },
            onClick = remember { { showPlayerStyleDialog.value = true } }
        )
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        SettingsItem(
            icon = Icons.Default.Language,
            title = stringResource(R.string.app_language),
            subtitle = when (appLanguageState.value) {
                "pt" -> stringResource(R.string.language_portuguese)
                "en" -> stringResource(R.string.language_english)
                "ja" -> stringResource(R.string.language_japanese)
                else -> stringResource(R.string.language_system)
            },
            onClick = remember { { showLanguageDialog.value = true } }
        )
    }
}

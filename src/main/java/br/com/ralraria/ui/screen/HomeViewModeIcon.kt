/*
 * Picks the view toggle icon by showing the mode a tap switches to: in grid mode the list icon,
 * otherwise the apps grid icon.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.FormatListBulleted
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R

@Composable
internal fun HomeViewModeIcon(viewMode: ViewMode) {
    Icon(
        imageVector = if (viewMode == ViewMode.GRID) Icons.AutoMirrored.Filled.FormatListBulleted else Icons.Default.Apps,
        contentDescription = stringResource(R.string.toggle_view)
    )
}

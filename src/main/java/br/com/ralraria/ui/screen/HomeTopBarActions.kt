/*
 * Adds two top bar actions in a row: a button that flips between grid and list views through the
 * view model, and a settings button that calls the navigation callback.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R
import br.com.ralraria.ui.viewmodel.HomeViewModel

@Composable
internal fun RowScope.HomeTopBarActions(
    viewMode: ViewMode,
    viewModel: HomeViewModel,
    onNavigateToSettings: () -> Unit
) {
    // Toggle de Visualização
    IconButton(onClick = { toggleViewMode(viewMode, viewModel) }) {
        HomeViewModeIcon(viewMode)
    }

    // Ícone de Configurações
    IconButton(onClick = onNavigateToSettings) {
        Icon(Icons.Default.Settings, contentDescription = stringResource(R.string.settings))
    }
}

private fun toggleViewMode(viewMode: ViewMode, viewModel: HomeViewModel) {
    // GRID gives LIST and any other mode gives GRID; the view model receives the enum name as a
    // string, not the enum.
    val newMode = if (viewMode == ViewMode.GRID) ViewMode.LIST else ViewMode.GRID
    viewModel.setViewMode(newMode.name)
}

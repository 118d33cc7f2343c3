/*
 * Draws the network group of a settings card: a Wi-Fi-only switch and a row showing the API server
 * address. The switch reports changes straight to SettingsViewModel, while tapping the address row
 * only raises a flag to open an editing dialog.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.ralraria.R
import br.com.ralraria.ui.viewmodel.SettingsViewModel

internal class SettingsCardNetworkContent(
    private val viewModel: SettingsViewModel,
    private val wifiOnly: State<Boolean>,
    private val apiBaseUrl: State<String>,
    private val showApiDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The switch shows wifiOnly.value rather than any local state, so a toggle appears only
        // after the view model updates that state.
        SettingsItem(
            icon = Icons.Default.Wifi,
            title = stringResource(R.string.wifi_only),
            subtitle = stringResource(R.string.wifi_only_desc),
            hasSwitch = true,
            switchChecked = wifiOnly.value,
            onCheckedChange = remember(viewModel) { { checked: Boolean -> viewModel.updateWifiOnly(checked) } }
        )
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        SettingsItem(
            icon = Icons.Default.Language,
            title = stringResource(R.string.api_server_url),
            subtitle = apiBaseUrl.value.ifEmpty { "http://localhost:3000" },
            onClick = remember { { showApiDialog.value = true } }
        )
    }
}

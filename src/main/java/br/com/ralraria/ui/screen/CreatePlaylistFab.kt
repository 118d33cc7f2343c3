/*
 * Shows a primary-colored floating add button whose click sets the shared showCreateDialog state
 * to true, so composables reading it recompose; this code only ever sets it true.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R

@Composable
fun CreatePlaylistFab(showCreateDialog: MutableState<Boolean>) {
    FloatingActionButton(
        onClick = { showCreateDialog.value = true },
        containerColor = MaterialTheme.colorScheme.primary
    ) {
        // The description comes from a string resource so screen readers announce the button.
        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.create_playlist))
    }
}

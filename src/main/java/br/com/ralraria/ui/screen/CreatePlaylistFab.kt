package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun CreatePlaylistFab(showCreateDialog: MutableState<Boolean>) {
    // Clicking only sets the shared flag to true; closing the dialog must reset it elsewhere.
    FloatingActionButton(
        onClick = { showCreateDialog.value = true },
        containerColor = MaterialTheme.colorScheme.primary
    ) {
        // The icon has no content description, so accessibility services get no label for it.
        Icon(Icons.Default.Add, contentDescription = null)
    }
}

/*
 * Renders two full-width outlined text fields, 16 dp apart, that edit name and description states
 * owned by the caller. Each field shows its state's value, and every edit writes the new text
 * straight back into that state. This makes the caller's state the only source of the shown text.
 * The name field stays on one line, and the description shows at most three.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.ralraria.R

/**
 * Top-level values, so every recomposition passes the same label lambda instance.
 */
private val nameLabel: @Composable () -> Unit = { Text(stringResource(R.string.playlist_name)) }

private val descriptionLabel: @Composable () -> Unit = { Text(stringResource(R.string.playlist_description)) }

@Composable
internal fun CreateEditPlaylistFields(
    name: MutableState<String>,
    description: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        OutlinedTextField(
            value = name.value,
            onValueChange = { updatePlaylistName(name, it) },
            label = nameLabel,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )
        OutlinedTextField(
            value = description.value,
            onValueChange = { updatePlaylistDescription(description, it) },
            label = descriptionLabel,
            modifier = Modifier.fillMaxWidth(),
            maxLines = 3
        )
    }
}

private fun updatePlaylistName(name: MutableState<String>, value: String) {
    name.value = value
}

private fun updatePlaylistDescription(description: MutableState<String>, value: String) {
    description.value = value
}

/*
 * Builds the confirm button, which is enabled only while the name is not blank and hands the
 * current name and description to onConfirm on click. Its text comes from
 * CreateEditPlaylistButtonLabel.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import br.com.ralraria.data.model.Playlist

@Composable
internal fun CreateEditPlaylistConfirmButton(
    onConfirm: (String, String) -> Unit,
    name: MutableState<String>,
    description: MutableState<String>,
    playlist: Playlist?,
) {
    Button(
        onClick = { onConfirmClick(onConfirm, name, description) },
        enabled = name.value.isNotBlank()
    ) {
        CreateEditPlaylistButtonLabel(playlist = playlist)
    }
}

/**
 * Reads both states when the click happens, so onConfirm gets the text as it is at that moment.
 */
private fun onConfirmClick(
    onConfirm: (String, String) -> Unit,
    name: MutableState<String>,
    description: MutableState<String>
) = onConfirm(name.value, description.value)

/*
 * Shows the confirm button's text: "Criar" when no playlist is passed, otherwise "Salvar".
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import br.com.ralraria.data.model.Playlist

@Composable
internal fun RowScope.CreateEditPlaylistButtonLabel(
    playlist: Playlist?,
) {
    Text(if (playlist == null) "Criar" else "Salvar")
}

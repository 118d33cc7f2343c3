/*
 * Renders a Column with two player style options, "vinyl" and "full". The option whose code equals
 * currentStyle is marked as selected, and a clicked option reports its code through
 * onStyleSelected. No choice is stored here, so the mark changes only when the caller recomposes
 * with a new currentStyle.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Album
import androidx.compose.material.icons.filled.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.ralraria.R

// Dialog body listing the selectable player styles.
internal class PlayerStyleSelectionDialogContent(
    private val currentStyle: String,
    private val onStyleSelected: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column {
            // A currentStyle other than "vinyl" or "full", such as an empty string, leaves both
            // options unmarked.
            ThemeOption(
                stringResource(R.string.player_style_vinyl),
                "Imagem redonda girando como um disco de vinil",
                Icons.Default.Album,
                currentStyle == "vinyl",
                { onStyleSelected("vinyl") },
            )
            Spacer(modifier = Modifier.height(8.dp))
            ThemeOption(
                stringResource(R.string.player_style_full),
                "Capa do álbum em tela cheia",
                Icons.Default.Image,
                currentStyle == "full",
                { onStyleSelected("full") },
            )
        }
    }
}

/*
 * Renders the player's favorite indicator from a Compose State holding the current Music. Because
 * currentMusic.value is read inside invoke, the icon recomposes when that state changes. The icon
 * shape and the tint are both chosen by the same isFavorite check.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R
import br.com.ralraria.data.model.Music

// Favorite toggle icon of the player, filled and tinted when the current music is a favorite.
internal class FavoriteIconContent(
    private val currentMusic: State<Music?>,
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = if (currentMusic.value?.isFavorite == true) {
                Icons.Default.Favorite
            } else {
                Icons.Default.FavoriteBorder
            },
            contentDescription = stringResource(R.string.favorite),
            tint = if (currentMusic.value?.isFavorite == true) Color(0xFFFF4444) else Color.White,
        )
    }
}

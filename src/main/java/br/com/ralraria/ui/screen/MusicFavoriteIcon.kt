package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import br.com.ralraria.data.model.Music

// Favorite icon content for a music card: a red filled heart when the music is a favorite,
// otherwise a faded outline heart.
internal fun MusicFavoriteIcon(music: Music): @Composable () -> Unit = {
    val heart: ImageVector = if (music.isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder
    val tint: Color = if (music.isFavorite) Color.Red else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
    Icon(heart, "Favorite", tint = tint)
}

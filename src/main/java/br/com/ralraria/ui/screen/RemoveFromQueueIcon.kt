/*
 * Draws the remove-circle icon tinted with the theme's secondary color, with a localized
 * remove-from-queue description for accessibility services.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import br.com.ralraria.R

@Composable
fun removeFromQueueIcon() {
    Icon(Icons.Default.RemoveCircle, contentDescription = stringResource(R.string.remove_from_queue), tint = MaterialTheme.colorScheme.secondary)
}

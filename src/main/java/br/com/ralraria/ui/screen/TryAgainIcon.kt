/*
 * Draws the refresh icon in the theme's error color. Its description reuses the try_again string,
 * the same one tryAgainButtonText shows as its label.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import br.com.ralraria.R

@Composable
fun tryAgainIcon() {
    Icon(Icons.Default.Refresh, contentDescription = stringResource(R.string.try_again), tint = MaterialTheme.colorScheme.error)
}

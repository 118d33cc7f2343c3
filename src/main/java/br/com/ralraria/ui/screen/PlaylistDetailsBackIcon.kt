/*
 * Draws the back arrow from the auto-mirrored set, so it flips to point right in right-to-left
 * layouts, and gives it a localized description.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import br.com.ralraria.R

@Composable
fun playlistDetailsBackIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
}

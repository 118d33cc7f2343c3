/*
 * Draws the download icon with a localized content description, so screen readers can announce the
 * download action.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import br.com.ralraria.R

@Composable
fun downloadMusicIcon() {
    Icon(Icons.Default.Download, contentDescription = stringResource(R.string.download_music_action))
}

/*
 * Supplies a reusable composable that draws the Material close icon, with its accessibility
 * description taken from the localized close string resource.
 */
package br.com.ralraria.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R

internal val CloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.close)
    )
}

/*
 * Holds a label composable showing the localized OK string, with a RowScope receiver matching
 * Button content.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.ralraria.R

internal val OkButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.ok))
}

/*
 * Shows the localized try-again label, and its RowScope receiver limits calls to row content such
 * as a button's.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import br.com.ralraria.R

@Composable
fun RowScope.tryAgainButtonText() {
    Text(stringResource(R.string.try_again))
}

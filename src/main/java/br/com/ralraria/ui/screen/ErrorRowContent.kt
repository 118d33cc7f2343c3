/*
 * Shows an error banner as one row: an error icon, the message and a close button, all tinted with
 * the theme's onErrorContainer color. Invoking the instance inside composition draws the row.
 * Pressing the close button hands dismissal back to the view model.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.ralraria.ui.viewmodel.DownloadViewModel

/**
 * Both the message and the view model are fixed when the instance is built, so showing a different
 * message needs a new instance.
 */
internal class ErrorRowContent(private val error: String, private val viewModel: DownloadViewModel) {
    @Composable
    operator fun invoke() {
            Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading icon has a null content description, so screen readers skip it and
            // announce only the message text and the close button.
            Icon(
                imageVector = Icons.Default.Error,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onErrorContainer
            )
            
            // Weight 1f gives the message all the width left after the two icons. This keeps the
            // close button at the row's end, and a long message wraps instead of squeezing the
            // button out.
            Text(
                text = error,
                modifier = Modifier.weight(1f),
                                color = MaterialTheme.colorScheme.onErrorContainer,
                style = MaterialTheme.typography.bodyMedium
            )
            
            // The row keeps no state of its own; dismissal is only a call to clearError.
            IconButton(onClick = { viewModel.clearError() }) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Fechar",
                    tint = MaterialTheme.colorScheme.onErrorContainer
                )
            }
        }
    }
}

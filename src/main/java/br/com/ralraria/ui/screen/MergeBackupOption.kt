/*
 * Draws the explanation block for the merge backup choice: a bold title row with a trailing add
 * icon above a dimmer description, stacked in a padded column with 8 dp gaps. Title and
 * description are literal strings rather than string resources.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The ColumnScope receiver makes this fit slots typed ColumnScope.() -> Unit; the body does not
 * use it and builds its own Column.
 */
internal val MergeBackupOption: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // fillMaxWidth gives SpaceBetween spare width, pushing the title left and the icon to the
        // right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "➕ Mesclar (Adicionar)",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // A null contentDescription marks the icon as decorative for screen readers.
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.secondary
            )
        }
        Text(
            text = "Adiciona novas músicas sem apagar as antigas. Ideal para backups incrementais entre dispositivos.",
            color = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.8f),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/*
 * Builds a small in-queue badge: a clock icon followed by a bold localized label, laid out in one
 * padded row.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource

import br.com.ralraria.R

@Composable
fun inQueueBadge() {
    // Padding of 6dp at the sides and 2dp at top and bottom, with 4dp between the children, keeps
    // the badge compact. Centering vertically lines the 12dp icon up with the smaller label text.
    Row(
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is null because the label beside the icon already states what it
        // means, so accessibility services skip the icon.
        Icon(
            imageVector = Icons.Default.Schedule,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = MaterialTheme.colorScheme.onSecondary
        )
        // The icon tint and the text both use onSecondary, so the two parts of the badge always
        // share one color.
        Text(
            text = stringResource(R.string.in_queue),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSecondary,
            fontWeight = FontWeight.Bold
        )
    }
}

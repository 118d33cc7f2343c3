/*
 * Builds the body of a quality-picking dialog and returns it as a ColumnScope lambda, so the
 * caller supplies the surrounding container and runs this content inside it. The lambda draws a
 * header row with a title and a close button, a dimmed subtitle, and one QualityOption row each
 * for HIGH, MEDIUM and LOW. The current choice comes in from outside, and each row only reports a
 * pick through onQualitySelected. Nothing here stores state, so the caller must pass the new
 * selectedQuality back in before the highlight moves.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DataSaverOn
import androidx.compose.material.icons.filled.StarRate
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.ralraria.R
import br.com.ralraria.data.model.DownloadQuality

// Quality Selection Dialog
@Composable
fun QualitySelectionDialogContent(
    selectedQuality: DownloadQuality,
    onQualitySelected: (DownloadQuality) -> Unit,
    onDismiss: () -> Unit,
): @Composable ColumnScope.() -> Unit =
    {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // SpaceBetween puts the title at the start and the close button at the end, and
            // CenterVertically lines up their centres.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.select_quality_title),
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // The close button only calls onDismiss and reports no quality, so dismissing
                // leaves the selection as it was passed in.
                IconButton(onClick = onDismiss) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = stringResource(R.string.cd_close),
                    )
                }
            }

            // The subtitle uses onSurface at 70% alpha so it reads as secondary to the title.
            Text(
                text =
                    stringResource(
                        R.string.select_quality_subtitle,
                    ),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            )

            // The column's 16dp spacedBy gap also applies on each side of this spacer, so the
            // first option sits 16 + 8 + 16 = 40dp below the subtitle.
            Spacer(modifier = Modifier.height(8.dp))

            // Quality Options
            QualityOption(
                title = stringResource(R.string.quality_high_label),
                description = stringResource(R.string.quality_high_desc),
                icon = Icons.Default.StarRate,
                isSelected = selectedQuality == DownloadQuality.HIGH,
                onClick = { onQualitySelected(DownloadQuality.HIGH) },
            )

            // Each row compares selectedQuality with its own constant, so at most one of the three
            // rows shows as selected.
            QualityOption(
                title = stringResource(R.string.quality_medium_label),
                description = stringResource(R.string.quality_medium_desc),
                icon = Icons.Default.Check,
                isSelected = selectedQuality == DownloadQuality.MEDIUM,
                onClick = { onQualitySelected(DownloadQuality.MEDIUM) },
            )

            // The click reports LOW even when LOW is already selected, so any check for repeat
            // picks is left to the caller.
            QualityOption(
                title = stringResource(R.string.quality_low_label),
                description = stringResource(R.string.quality_low_desc),
                icon = Icons.Default.DataSaverOn,
                isSelected = selectedQuality == DownloadQuality.LOW,
                onClick = { onQualitySelected(DownloadQuality.LOW) },
            )
        }
    }

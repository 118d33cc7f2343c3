/*
 * Renders the backup screen body: a scrollable column of cards showing the last backup date, stats
 * from the first backup entry, the restore and backup actions and an info card, followed by two
 * conditional dialogs. The caller supplies the state holders, and reading their values here makes
 * this content recompose when they change. The restore card's callback opens the mode dialog, and
 * each of that dialog's choices closes it before starting a backup. The result dialog appears only
 * while its flag is set and a message exists.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.ralraria.data.model.BackupMetadata
import br.com.ralraria.ui.viewmodel.BackupViewModel

internal class BackupScreenPaddingContent(
    private val viewModel: BackupViewModel,
    private val lastBackupDate: State<Long?>,
    private val backupList: State<List<BackupMetadata>>,
    private val isBackingUp: State<Boolean>,
    private val isRestoring: State<Boolean>,
    private val showBackupModeDialog: MutableState<Boolean>,
    private val showResultDialog: MutableState<Boolean>,
    private val backupMessage: State<String?>
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The scaffold padding comes before verticalScroll, so those insets stay fixed, while the
        // inner 16dp padding scrolls with the cards.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
            ) {
                LastBackupCardContent(lastBackupDate.value)
            }

            if (backupList.value.isNotEmpty()) {
                // first() cannot throw because of the isNotEmpty check above, and only this first
                // entry feeds the stats.
                val metadata = backupList.value.first()
                StatsCard(metadata.musicCount, metadata.playlistCount, metadata.deviceName)
            }

            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp)
            ) {
                RestoreCardContent(
                    viewModel = viewModel,
                    isBackingUp = isBackingUp.value,
                    isRestoring = isRestoring.value,
                    showDialog = { showBackupModeDialog.value = true }
                )
            }

            InfoCard()
        }

        // The dialogs are emitted outside the Column, so they do not depend on the scroll
        // position.
        if (showBackupModeDialog.value) {
            // The three lambdas are positional (dismiss, plain backup, merge backup), so their
            // order must match the parameter order of BackupModeDialog.
            BackupModeDialog(
                { showBackupModeDialog.value = false },
                {
                    showBackupModeDialog.value = false
                    viewModel.createBackup()
                },
                {
                    showBackupModeDialog.value = false
                    viewModel.createBackupWithMerge()
                }
            )
        }

        // The !! below is covered by this null check.
        if (showResultDialog.value && backupMessage.value != null) {
            BackupResultDialog(
                backupMessage.value!!,
                {
                    // Clearing the message through the view model, along with the flag, keeps the
                    // dialog from showing the same message again.
                    showResultDialog.value = false
                    viewModel.clearMessage()
                }
            )
        }
    }
}

package br.com.ralraria.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.ralraria.R
import br.com.ralraria.data.model.MusicRestoreStatus
import br.com.ralraria.ui.viewmodel.BackupViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Backup e restauração da biblioteca e das playlists; depois de restaurar, leva às músicas sem arquivo. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackupScreen(
    viewModel: BackupViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onNavigateToMissingMusic: (List<MusicRestoreStatus>) -> Unit
) {
    val lastBackupDate = viewModel.lastBackupDate.collectAsState()
    val backupList = viewModel.backupList.collectAsState()
    val isBackingUp = viewModel.isBackingUp.collectAsState()
    val isRestoring = viewModel.isRestoring.collectAsState()
    val backupMessage = viewModel.backupMessage.collectAsState()
    val restoreResult = viewModel.restoreResult.collectAsState()
    val showMissingFilesDialog = viewModel.showMissingFilesDialog.collectAsState()
    val showBackupModeDialog = remember { mutableStateOf(false) }
    val showResultDialog = remember { mutableStateOf(false) }

    LaunchedEffect(backupMessage.value) {
        if (backupMessage.value != null) showResultDialog.value = true
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.backup_restore)) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                }
            )
        }
    ) { padding ->
        BackupScreenPaddingContent(
            viewModel, lastBackupDate, backupList, isBackingUp, isRestoring,
            showBackupModeDialog, showResultDialog, backupMessage
        )(padding)
    }

    // Depois do resultado da restauração, a lista das músicas cujo arquivo precisa ser baixado de novo.
    val result = restoreResult.value
    if (showMissingFilesDialog.value && backupMessage.value == null && result != null) {
        val missing = result.musicsNeedingDownloadList
        AlertDialog(
            onDismissRequest = { viewModel.hideMissingFilesDialog() },
            title = { Text(stringResource(R.string.missing_music)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(stringResource(R.string.missing_music_desc))
                    missing.filterIsInstance<MusicRestoreStatus.FileNotFound>().forEach {
                        Text("• ${it.music.title} - ${it.music.artist}", style = MaterialTheme.typography.bodySmall)
                    }
                }
            },
            confirmButton = {
                Button(onClick = {
                    viewModel.hideMissingFilesDialog()
                    onNavigateToMissingMusic(missing)
                }) { Text(stringResource(R.string.download_again)) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.hideMissingFilesDialog() }) { Text(stringResource(R.string.close)) }
            }
        )
    }
}

@Composable
fun LastBackupCardContent(lastBackupDate: Long?) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Icon(
            Icons.Default.Backup,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Column {
            Text(stringResource(R.string.backup), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text(
                if (lastBackupDate != null && lastBackupDate > 0) {
                    SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(lastBackupDate))
                } else {
                    stringResource(R.string.no_backups)
                },
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
fun StatsCard(musicCount: Int, playlistCount: Int, deviceName: String) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            StatItem(Icons.Default.MusicNote, stringResource(R.string.music_count_plural), musicCount.toString())
            StatItem(Icons.AutoMirrored.Filled.QueueMusic, stringResource(R.string.playlists), playlistCount.toString())
            StatItem(Icons.Default.PhoneAndroid, stringResource(R.string.phone), deviceName)
        }
    }
}

@Composable
fun StatItem(icon: ImageVector, label: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Text(value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(label, style = MaterialTheme.typography.bodySmall)
    }
}

/** Botões de backup (abre a escolha do modo) e de restauração; ambos esperam a operação em curso. */
@Composable
fun RestoreCardContent(
    viewModel: BackupViewModel,
    isBackingUp: Boolean,
    isRestoring: Boolean,
    showDialog: () -> Unit
) {
    val busy = isBackingUp || isRestoring
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Button(onClick = showDialog, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
            OperationLabel(isBackingUp, R.string.backup_in_progress, Icons.Default.CloudUpload, R.string.create_backup)
        }
        OutlinedButton(onClick = { viewModel.restoreLatestBackup() }, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
            OperationLabel(isRestoring, R.string.restore_in_progress, Icons.Default.CloudDownload, R.string.restore_backup)
        }
    }
}

/** A button's label: a spinner and [runningText] while its operation runs, else [icon] and [text]. */
@Composable
private fun OperationLabel(running: Boolean, runningText: Int, icon: ImageVector, text: Int) {
    if (running) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
    } else {
        Icon(icon, contentDescription = null)
    }
    Text(stringResource(if (running) runningText else text), modifier = Modifier.padding(start = 8.dp))
}

@Composable
fun InfoCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            InfoItem(stringResource(R.string.backup_restore), stringResource(R.string.backup_restore_desc))
            InfoItem(stringResource(R.string.missing_music), stringResource(R.string.missing_music_desc))
        }
    }
}

@Composable
fun InfoItem(title: String, description: String) {
    Column {
        Text(title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        Text(description, style = MaterialTheme.typography.bodySmall)
    }
}

/** Escolha entre substituir o backup guardado ou mesclar com ele. */
@Composable
fun BackupModeDialog(onDismiss: () -> Unit, onReplace: () -> Unit, onMerge: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.create_backup)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Card(
                    onClick = onReplace,
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
                    content = ReplaceBackupOption
                )
                Card(
                    onClick = onMerge,
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
                    content = MergeBackupOption
                )
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        }
    )
}

@Composable
fun BackupResultDialog(message: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onDismiss, content = OkButtonLabel) }
    )
}

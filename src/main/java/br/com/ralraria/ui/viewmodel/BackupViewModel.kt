/*
 * Exposes backup and restore state to the UI as read-only StateFlows, backed by private mutable
 * flows that only this class writes. Each public action launches a coroutine in viewModelScope
 * that sets a busy flag, clears the message and awaits a BackupResult from BackupService. It then
 * maps Success or Error into the message, list or restore flows before resetting the flag. A
 * successful backup reloads the backup list, and a restore that reports missing files raises the
 * dialog flag. The service is closed in onCleared.
 */
package br.com.ralraria.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.ralraria.data.model.BackupMetadata
import br.com.ralraria.data.model.RestoreResult
import br.com.ralraria.data.preferences.UserPreferences
import br.com.ralraria.service.BackupResult
import br.com.ralraria.service.BackupService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BackupViewModel @Inject constructor(
    private val backupService: BackupService,
    private val userPreferences: UserPreferences
) : ViewModel() {

    private val _isBackingUp = MutableStateFlow(false)
    val isBackingUp: StateFlow<Boolean> = _isBackingUp.asStateFlow()

    private val _isRestoring = MutableStateFlow(false)
    val isRestoring: StateFlow<Boolean> = _isRestoring.asStateFlow()

    private val _backupMessage = MutableStateFlow<String?>(null)
    val backupMessage: StateFlow<String?> = _backupMessage.asStateFlow()

    private val _backupList = MutableStateFlow<List<BackupMetadata>>(emptyList())
    val backupList: StateFlow<List<BackupMetadata>> = _backupList.asStateFlow()

    private val _restoreResult = MutableStateFlow<RestoreResult?>(null)
    val restoreResult: StateFlow<RestoreResult?> = _restoreResult.asStateFlow()

    private val _showMissingFilesDialog = MutableStateFlow(false)
    val showMissingFilesDialog: StateFlow<Boolean> = _showMissingFilesDialog.asStateFlow()

    private val _lastBackupDate = MutableStateFlow<Long?>(null)
    val lastBackupDate: StateFlow<Long?> = _lastBackupDate.asStateFlow()

    /**
     * Both loads run in separate coroutines, so backupList stays empty until listBackups returns.
     */
    init {
        loadBackupList()
        loadLastBackupDate()
    }

    private fun loadLastBackupDate() {
        viewModelScope.launch {
            // This collector stays active until viewModelScope is cancelled or the flow completes,
            // copying each emitted timestamp into the state flow.
            userPreferences.lastBackupDate.collect {
                _lastBackupDate.value = it
            }
        }
    }

    /**
     * The busy flag is reset after either branch, so a Success or an Error both end the spinner
     * state.
     */
    fun createBackup() {
        viewModelScope.launch {
            _isBackingUp.value = true
            _backupMessage.value = null
            when (val result = backupService.createBackup()) {
                is BackupResult.Success -> {
                    _backupMessage.value = result.data
                    // loadBackupList launches its own coroutine, so isBackingUp turns false before
                    // the refreshed list arrives.
                    loadBackupList()
                }
                is BackupResult.Error -> {
                    _backupMessage.value = "Erro: ${result.message}"
                }
            }
            _isBackingUp.value = false
        }
    }

    /**
     * Follows the same steps as createBackup and differs only in the service call it awaits.
     */
    fun createBackupWithMerge() {
        viewModelScope.launch {
            _isBackingUp.value = true
            _backupMessage.value = null
            when (val result = backupService.createBackupWithMerge()) {
                is BackupResult.Success -> {
                    _backupMessage.value = result.data
                    loadBackupList()
                }
                is BackupResult.Error -> {
                    _backupMessage.value = "Erro: ${result.message}"
                }
            }
            _isBackingUp.value = false
        }
    }

    fun loadBackupList() {
        viewModelScope.launch {
            when (val result = backupService.listBackups()) {
                is BackupResult.Success -> {
                    _backupList.value = result.data
                }
                is BackupResult.Error -> {
                    // List errors share backupMessage with the backup actions, so they can replace
                    // a message shown by one of them.
                    _backupMessage.value = "Erro ao listar backups: ${result.message}"
                }
            }
        }
    }

    fun restoreLatestBackup() {
        viewModelScope.launch {
            _isRestoring.value = true
            _backupMessage.value = null
            // The previous result is cleared first, so observers never see an old restore while a
            // new one is running.
            _restoreResult.value = null

            when (val latestResult = backupService.getLatestBackup()) {
                is BackupResult.Success -> {
                    // The metadata returned by getLatestBackup is passed straight to
                    // restoreBackup. An error at either step ends with only a message and a null
                    // restoreResult.
                    when (val restoreResult = backupService.restoreBackup(latestResult.data)) {
                        is BackupResult.Success -> {
                            _restoreResult.value = restoreResult.data
                            _backupMessage.value = restoreResult.data.message
                            
                            // Show dialog if some files couldn't be restored
                            if (restoreResult.data.missingFilesCount > 0) {
                                // This branch only sets the flag. For example, missingFilesCount 3
                                // sets it to true, while 0 leaves it at its current value. It goes
                                // back to false only through hideMissingFilesDialog.
                                _showMissingFilesDialog.value = true
                            }
                        }
                        is BackupResult.Error -> {
                            _backupMessage.value = "Erro ao restaurar: ${restoreResult.message}"
                        }
                    }
                }
                is BackupResult.Error -> {
                    // This message is shown as the service returned it, without the "Erro" prefix
                    // used in the other error branches.
                    _backupMessage.value = latestResult.message
                }
            }
            _isRestoring.value = false
        }
    }

    fun clearMessage() {
        _backupMessage.value = null
    }

    fun clearRestoreResult() {
        _restoreResult.value = null
    }

    fun showMissingFiles() {
        _showMissingFilesDialog.value = true
    }

    fun hideMissingFilesDialog() {
        _showMissingFilesDialog.value = false
    }

    override fun onCleared() {
        super.onCleared()
        // After this call, any launched coroutines have already been cancelled with
        // viewModelScope.
        backupService.close()
    }
}

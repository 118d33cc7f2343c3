/*
 * Tracks whether the backend server is reachable: a status check runs on creation and can be
 * re-run, and it exposes read-only flows for an offline alert and an in-progress flag.
 */
package br.com.ralraria.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.ralraria.data.repository.YouTubeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val youTubeRepository: YouTubeRepository
) : ViewModel() {

    private val _isServerOffline = MutableStateFlow(false)
    val isServerOffline: StateFlow<Boolean> = _isServerOffline.asStateFlow()

    /**
     * Starts true, because the init block launches a check right away.
     */
    private val _checkingServer = MutableStateFlow(true)
    val checkingServer: StateFlow<Boolean> = _checkingServer.asStateFlow()

    init {
        checkServerStatus()
    }

    fun checkServerStatus() {
        viewModelScope.launch {
            _checkingServer.value = true
            val isOnline = youTubeRepository.isServerOnline()
            // The repository reports "online", so the value is inverted, e.g. false becomes true
            // and shows the alert.
            _isServerOffline.value = !isOnline
            _checkingServer.value = false
        }
    }

    fun dismissOfflineAlert() {
        // Only hides the alert and does not re-check, so a later checkServerStatus call can raise
        // it again.
        _isServerOffline.value = false
    }
}

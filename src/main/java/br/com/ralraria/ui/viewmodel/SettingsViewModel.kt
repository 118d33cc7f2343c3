/*
 * Exposes stored app settings to the settings screen and writes changes back. Each setting is read
 * from SettingsDataStore as a flow and turned into a StateFlow held in viewModelScope, so the
 * screen sees a fixed starting value until the store emits. Each update method writes through the
 * store inside a coroutine, and most then post a one-line confirmation to a shared message flow
 * that the screen shows and later resets with clearMessage. Crossfade changes also go straight to
 * MusicPlayerService, and a new API address is followed by a server reachability check.
 */
package br.com.ralraria.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.ralraria.data.preferences.SettingsDataStore
import br.com.ralraria.data.repository.YouTubeRepository
import br.com.ralraria.player.MusicPlayerService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val settingsDataStore: SettingsDataStore,
    private val youTubeRepository: YouTubeRepository,
    private val musicPlayerService: br.com.ralraria.player.MusicPlayerService
) : ViewModel() {

    /**
     * WhileSubscribed with no timeout stops collecting the store when the last collector leaves
     * and restarts with the next one. Each default here, such as the empty path, is what readers
     * get before the first stored value arrives.
     */
    val downloadPath: StateFlow<String> = settingsDataStore.downloadPath
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")

    val apiBaseUrl: StateFlow<String> = settingsDataStore.apiBaseUrl
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "http://localhost:3000")

    val defaultQuality: StateFlow<String> = settingsDataStore.defaultQuality
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "high")

    val wifiOnly: StateFlow<Boolean> = settingsDataStore.wifiOnly
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    val themeMode: StateFlow<String> = settingsDataStore.themeMode
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "auto")

    val playerImageStyle: StateFlow<String> = settingsDataStore.playerImageStyle
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "vinyl")

    val appLanguage: StateFlow<String> = settingsDataStore.appLanguage
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "auto")

    val crossfadeEnabled: StateFlow<Boolean> = settingsDataStore.crossfadeEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    val crossfadeDuration: StateFlow<Int> = settingsDataStore.crossfadeDuration
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 3)

    /**
     * Holds at most one pending message, so a newer write replaces an unread one. Because
     * StateFlow skips equal values, posting the same text twice without clearing in between emits
     * only once.
     */
    private val _showMessage = MutableStateFlow<String?>(null)
    val showMessage: StateFlow<String?> = _showMessage.asStateFlow()

    fun clearMessage() {
        _showMessage.value = null
    }

    fun updateApiBaseUrl(url: String) {
        viewModelScope.launch {
            settingsDataStore.setApiBaseUrl(url)
            _showMessage.value = "URL da API atualizada. Verificando conexão..."
            
            // Testa a conexão com a nova URL
            kotlinx.coroutines.delay(500)
            // The check runs only after the save, the notice and the 500 ms pause, all in this one
            // coroutine. Its outcome overwrites the earlier notice.
            val isOnline = youTubeRepository.isServerOnline()
            if (isOnline) {
                _showMessage.value = "Conectado com sucesso!"
            } else {
                _showMessage.value = "Atenção: Servidor continua inacessível."
            }
        }
    }

    fun updateAppLanguage(language: String) {
        viewModelScope.launch {
            settingsDataStore.setAppLanguage(language)
            // Any code other than pt, en or ja, including auto, gets the system-language message.
            _showMessage.value = when(language) {
                "pt" -> "Idioma alterado para Português"
                "en" -> "Language changed to English"
                "ja" -> "言語が日本語に変更されました"
                else -> "Idioma do sistema ativado"
            }
        }
    }

    /**
     * The player service gets the value directly, without waiting for the store write, so playback
     * changes even while the save is still pending. No message is posted.
     */
    fun updateCrossfadeEnabled(enabled: Boolean) {
        viewModelScope.launch {
            settingsDataStore.setCrossfadeEnabled(enabled)
        }
        musicPlayerService.setCrossfadeEnabled(enabled)
    }

    /**
     * Follows the same pattern as the crossfade toggle: the duration is passed as given. Before
     * the store emits, readers see 3.
     */
    fun updateCrossfadeDuration(duration: Int) {
        viewModelScope.launch {
            settingsDataStore.setCrossfadeDuration(duration)
        }
        musicPlayerService.setCrossfadeDuration(duration)
    }

    fun updateDefaultQuality(quality: String) {
        viewModelScope.launch {
            settingsDataStore.setDefaultQuality(quality)
            _showMessage.value = "Qualidade padrão atualizada"
        }
    }

    fun updateDownloadPath(path: String) {
        viewModelScope.launch {
            settingsDataStore.setDownloadPath(path)
            _showMessage.value = "Pasta de download atualizada"
        }
    }

    /**
     * Lets the screen post its own text into the same slot the update methods use.
     */
    fun updateMessage(message: String) {
        _showMessage.value = message
    }

    fun updatePlayerImageStyle(style: String) {
        viewModelScope.launch {
            settingsDataStore.setPlayerImageStyle(style)
            // Any style other than vinyl or full gets the generic message.
            _showMessage.value = when (style) {
                "vinyl" -> "Estilo vinil LP ativado 🎵"
                "full"  -> "Estilo imagem full ativado 🖼️"
                else    -> "Estilo do player atualizado"
            }
        }
    }

    fun updateThemeMode(mode: String) {
        viewModelScope.launch {
            settingsDataStore.setThemeMode(mode)
            // Any mode other than light or dark, such as the default auto, gets the
            // automatic-theme message.
            _showMessage.value = when (mode) {
                "light" -> "Modo claro ativado"
                "dark"  -> "Modo escuro ativado"
                else    -> "Tema automático ativado"
            }
        }
    }

    fun updateWifiOnly(enabled: Boolean) {
        viewModelScope.launch {
            settingsDataStore.setWifiOnly(enabled)
            _showMessage.value = if (enabled) "Download apenas por WiFi ativado" else "Download por WiFi e dados móveis"
        }
    }
}

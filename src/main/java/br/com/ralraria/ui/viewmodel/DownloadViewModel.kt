/*
 * Drives a download screen: it keeps the typed URL, the fetched video or playlist info, the chosen
 * quality, and loading and error flags as StateFlows, and exposes the download progress flows of
 * DownloadManager directly. updateUrl stores the address, and fetchVideoInfo looks it up through
 * YouTubeRepository. A playlist result is cached for PlaylistDetailsViewModel and raises a
 * navigation flag, while a single video is checked against MusicRepository for an existing copy.
 * downloadMusic and downloadPlaylist then hand the current URL, quality and video data to
 * DownloadManager, so the fetch has to finish before downloadPlaylist can do anything.
 */
package br.com.ralraria.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.ralraria.data.model.DownloadQuality
import br.com.ralraria.data.model.YouTubeVideoData
import br.com.ralraria.data.preferences.SettingsDataStore
import br.com.ralraria.data.repository.MusicRepository
import br.com.ralraria.data.repository.Result
import br.com.ralraria.data.repository.YouTubeRepository
import br.com.ralraria.service.DownloadManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class DownloadViewModel @Inject constructor(
    private val youTubeRepository: YouTubeRepository,
    private val musicRepository: MusicRepository,
    private val settingsDataStore: SettingsDataStore,
    private val downloadManager: DownloadManager
) : ViewModel() {
    
    private val _youtubeUrl = MutableStateFlow("")
    val youtubeUrl: StateFlow<String> = _youtubeUrl.asStateFlow()
    
    private val _videoData = MutableStateFlow<YouTubeVideoData?>(null)
    val videoData: StateFlow<YouTubeVideoData?> = _videoData.asStateFlow()
    
    /**
     * Starts as HIGH and is replaced by the stored default once the first init coroutine reads the
     * settings.
     */
    private val _selectedQuality = MutableStateFlow(DownloadQuality.HIGH)
    val selectedQuality: StateFlow<DownloadQuality> = _selectedQuality.asStateFlow()
    
    private val _isLoadingInfo = MutableStateFlow(false)
    val isLoadingInfo: StateFlow<Boolean> = _isLoadingInfo.asStateFlow()
    
    private val _infoErrorMessage = MutableStateFlow<String?>(null)
    val infoErrorMessage: StateFlow<String?> = _infoErrorMessage.asStateFlow()
    
    private val _musicAlreadyExists = MutableStateFlow(false)
    val musicAlreadyExists: StateFlow<Boolean> = _musicAlreadyExists.asStateFlow()
    
    // Evento one-time para navegação
    private val _shouldNavigateToPlaylistDetails = MutableStateFlow(false)
    /**
     * Stays true until resetNavigationFlag or resetDownload clears it, so the screen must reset it
     * after navigating or a new collection would navigate again.
     */
    val shouldNavigateToPlaylistDetails: StateFlow<Boolean> = _shouldNavigateToPlaylistDetails.asStateFlow()
    
    // Estados do DownloadManager
    val isDownloading = downloadManager.isDownloading
    val downloadProgress = downloadManager.downloadProgress
    val downloadStatus = downloadManager.currentStatus
    val currentDownloadingIndex = downloadManager.currentDownloadingIndex
    val downloadedMusic = downloadManager.downloadedMusic
    val errorMessage = downloadManager.errorMessage
    
    init {
        // Carrega a qualidade padrão das configurações
        viewModelScope.launch {
            // first() takes only the current stored value, so a later change to the setting does
            // not update the selection.
            val defaultQuality = settingsDataStore.defaultQuality.first()
            // Any unrecognised stored string falls back to HIGH; for example, "ultra" gives
            // DownloadQuality.HIGH.
            _selectedQuality.value = when(defaultQuality) {
                "high" -> DownloadQuality.HIGH
                "medium" -> DownloadQuality.MEDIUM
                "low" -> DownloadQuality.LOW
                else -> DownloadQuality.HIGH
            }
        }
        
        // Sincroniza o videoData com o do DownloadManager
        viewModelScope.launch {
            // Copies the manager's video data only while the local value is null, so info the user
            // has already fetched is not overwritten; after clearVideoData, the next non-null
            // value from the manager fills it again.
            downloadManager.videoData.collect { data ->
                if (data != null && _videoData.value == null) {
                    _videoData.value = data
                }
            }
        }
    }
    
    fun updateUrl(url: String) {
        _youtubeUrl.value = url
        // Editing the URL clears the manager's download error but leaves infoErrorMessage
        // untouched, so a lookup message stays until clearError or the next fetch.
        downloadManager.clearError()
    }
    
    fun setQuality(quality: DownloadQuality) {
        _selectedQuality.value = quality
    }
    
    fun clearVideoData() {
        _videoData.value = null
    }
    
    fun clearError() {
        _infoErrorMessage.value = null
        downloadManager.clearError()
    }
    
    fun resetDownload() {
        _youtubeUrl.value = ""
        _videoData.value = null
        _musicAlreadyExists.value = false
        _shouldNavigateToPlaylistDetails.value = false
        downloadManager.reset()
    }
    
    fun clearDownloadError() {
        downloadManager.clearError()
    }
    
    fun resetNavigationFlag() {
        _shouldNavigateToPlaylistDetails.value = false
    }
    
    fun clearVideoInfo() {
        _videoData.value = null
    }
    
    fun fetchVideoInfo() {
        // Only an empty or whitespace URL is rejected here; checking the format is left to the
        // repository.
        if (_youtubeUrl.value.isBlank()) {
            _infoErrorMessage.value = "Por favor, insira uma URL válida"
            return
        }
        
        viewModelScope.launch {
            _isLoadingInfo.value = true
            _infoErrorMessage.value = null
            // The previous result is cleared so stale info is not shown while the new lookup runs.
            _videoData.value = null
            
            when (val result = youTubeRepository.getVideoInfo(_youtubeUrl.value)) {
                is Result.Success -> {
                    _videoData.value = result.data
                    if (result.data.isPlaylist) {
                        // Pré-carrega dados da playlist no cache
                        br.com.ralraria.ui.viewmodel.PlaylistDetailsViewModel.setCachedData(_youtubeUrl.value, result.data)
                        // Dispara navegação para a tela de playlist
                        _shouldNavigateToPlaylistDetails.value = true
                    } else {
                        // Apenas para vídeos individuais, verifica se já existe
                        checkIfMusicExists()
                    }
                }
                is Result.Error -> {
                    _infoErrorMessage.value = result.message
                }
            }
            
            _isLoadingInfo.value = false
        }
    }
    
    private suspend fun checkIfMusicExists() {
        // The lookup is keyed by the URL exactly as it is currently held in _youtubeUrl.
        val existingMusic = musicRepository.getMusicByYoutubeUrl(_youtubeUrl.value)
        _musicAlreadyExists.value = existingMusic != null
    }
    
    fun downloadMusic() {
        viewModelScope.launch {
            // Verifica novamente se a música já existe antes de baixar
            val existingMusic = musicRepository.getMusicByYoutubeUrl(_youtubeUrl.value)
            // The check is repeated because the URL may have changed since the fetch, and the
            // message goes through the manager's errorMessage, not infoErrorMessage.
            if (existingMusic != null) {
                downloadManager.setError("Esta música já foi baixada anteriormente!")
                return@launch
            }
            
            // If no info has been fetched, videoData is passed as null.
            downloadManager.startDownload(
                url = _youtubeUrl.value,
                quality = _selectedQuality.value,
                videoData = _videoData.value
            )
        }
    }
    
    fun downloadPlaylist() {
        val videoData = _videoData.value
        // Does nothing, with no error set, when no playlist is loaded or its video list is null.
        if (videoData != null && videoData.isPlaylist && videoData.videos != null) {
            downloadManager.startPlaylistDownload(
                playlist = videoData,
                quality = _selectedQuality.value
            )
        }
    }
    
    fun cancelDownload() {
        downloadManager.cancelDownload()
    }
}

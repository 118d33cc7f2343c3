/*
 * Holds the state for one playlist screen and runs a one-at-a-time download queue for its videos.
 * loadPlaylist reads only the companion cache, which setCachedData must have filled with the same
 * URL beforehand; otherwise it only sets an error message. downloadVideo and downloadAll add ids
 * to the queue, and processQueue moves the first queued id into currentDownloading and starts it.
 * When a download finishes, the finally block clears currentDownloading and calls processQueue
 * again. Because processQueue starts nothing while currentDownloading is set, downloads run one
 * after another.
 */
package br.com.ralraria.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.ralraria.data.model.YouTubePlaylistVideo
import br.com.ralraria.data.model.YouTubeVideoData
import br.com.ralraria.data.repository.MusicRepository
import br.com.ralraria.data.repository.Result
import br.com.ralraria.data.repository.YouTubeRepository
import br.com.ralraria.player.MusicPlayerService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PlaylistDetailsViewModel @Inject constructor(
    private val youTubeRepository: YouTubeRepository,
    private val musicRepository: MusicRepository,
    private val musicPlayerService: MusicPlayerService
) : ViewModel() {
    
    private val _playlistData = MutableStateFlow<YouTubeVideoData?>(null)
    val playlistData: StateFlow<YouTubeVideoData?> = _playlistData
    
    private val _videos = MutableStateFlow<List<YouTubePlaylistVideo>>(emptyList())
    val videos: StateFlow<List<YouTubePlaylistVideo>> = _videos
    
    /**
     * Status per video id. Ids with no entry pass every check in downloadAll and downloadVideo, so
     * they are queued like IDLE ones.
     */
    private val _downloadStatuses = MutableStateFlow<Map<String, VideoDownloadStatus>>(emptyMap())
    val downloadStatuses: StateFlow<Map<String, VideoDownloadStatus>> = _downloadStatuses
    
    /**
     * Ids waiting to start, in order. The running id is removed from this list and held in
     * _currentDownloading instead.
     */
    private val _downloadQueue = MutableStateFlow<List<String>>(emptyList())
    val downloadQueue: StateFlow<List<String>> = _downloadQueue
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage
    
    private val _currentDownloading = MutableStateFlow<String?>(null)
    val currentDownloading: StateFlow<String?> = _currentDownloading
    
    /**
     * Last progress value reported for each running id. It is removed after a Success or Error
     * result, but stays in place if the download throws.
     */
    private val _downloadProgress = MutableStateFlow<Map<String, Int>>(emptyMap())
    val downloadProgress: StateFlow<Map<String, Int>> = _downloadProgress
    
    /**
     * These fields live on the class rather than on an instance, so data cached through
     * setCachedData is visible to every later instance's loadPlaylist.
     */
    companion object {
        /**
         * Durations are compared in seconds: 900 passes, while 901 is over the limit and marked
         * BLOCKED.
         */
        private const val MAX_DURATION_SECONDS = 15 * 60 // 15 minutes
        var cachedPlaylistData: YouTubeVideoData? = null
        var cachedPlaylistUrl: String? = null
        
        fun clearCache() {
            cachedPlaylistUrl = null
            cachedPlaylistData = null
        }
        
        fun setCachedData(url: String, data: YouTubeVideoData) {
            cachedPlaylistUrl = url
            cachedPlaylistData = data
        }
    }
    
    fun loadPlaylist(playlistUrl: String) {
        viewModelScope.launch {
            // Usar dados cacheados
            if (cachedPlaylistUrl == playlistUrl && cachedPlaylistData != null) {
                // The cache is used only when the stored URL equals the argument exactly as a
                // string. Any difference leads to the error branch, with no fetch.
                val cachedData = cachedPlaylistData!!
                _playlistData.value = cachedData
                
                // A null video list becomes empty. Videos with a non-positive duration, a blank
                // title or URL, or a private or deleted placeholder title are dropped.
                val cachedVideos = cachedData.videos?.filter { video ->
                    isValidVideo(video)
                } ?: emptyList()
                
                _videos.value = cachedVideos
                
                // Verificar status dos downloads em lote
                val statuses = mutableMapOf<String, VideoDownloadStatus>()
                // BLOCKED is checked first, so an overlong video already stored still shows
                // BLOCKED. Each remaining video costs one repository lookup, run one after
                // another.
                cachedVideos.forEach { video ->
                    statuses[video.id] = when {
                        isVideoTooLong(video.duration) -> VideoDownloadStatus.BLOCKED
                        isMusicAlreadyDownloaded(video.url) -> VideoDownloadStatus.COMPLETED
                        else -> VideoDownloadStatus.IDLE
                    }
                }
                // The whole map is replaced, so statuses from earlier downloads in this instance
                // are discarded.
                _downloadStatuses.value = statuses
                
            } else {
                // NÃO fazer fetch de fallback
                _errorMessage.value = "Dados da playlist não encontrados. Por favor, tente novamente."
            }
        }
    }
    
    /**
     * Any exception from the lookup counts as not downloaded, so that video shows IDLE.
     */
    private suspend fun isMusicAlreadyDownloaded(videoUrl: String): Boolean {
        return try {
            musicRepository.getMusicByYoutubeUrl(videoUrl) != null
        } catch (e: Exception) {
            false
        }
    }
    
    private fun isValidVideo(video: YouTubePlaylistVideo): Boolean {
        return video.duration > 0 && 
               video.title.isNotBlank() && 
               !video.title.equals("[Private video]", ignoreCase = true) &&
               !video.title.equals("[Deleted video]", ignoreCase = true) &&
               video.url.isNotBlank()
    }
    
    private fun isVideoTooLong(duration: Long): Boolean {
        return duration > MAX_DURATION_SECONDS
    }
    
    fun downloadAll() {
        // FAILED, IDLE and unknown videos are queued. Unlike downloadVideo, their status is not
        // set to DOWNLOADING until downloadVideoNow starts them.
        val videosToQueue = _videos.value.filter { video ->
            val status = _downloadStatuses.value[video.id]
            status != VideoDownloadStatus.BLOCKED &&
            status != VideoDownloadStatus.COMPLETED &&
            status != VideoDownloadStatus.DOWNLOADING
        }
        
        val videoIds = videosToQueue.map { it.id }
        
        // distinct keeps each id once, at its first position. For example, queue [a] plus new [a,
        // b] gives [a, a, b], which becomes [a, b].
        _downloadQueue.value = (_downloadQueue.value + videoIds).distinct()
        processQueue()
    }
    
    fun downloadVideo(video: YouTubePlaylistVideo) {
        val videoId = video.id
        val currentStatus = _downloadStatuses.value[videoId]
        
        if (currentStatus == VideoDownloadStatus.BLOCKED ||
            currentStatus == VideoDownloadStatus.COMPLETED) {
            return
        }
        
        // The same call toggles: an id already queued or running is removed from the queue,
        // otherwise it is queued.
        if (_downloadQueue.value.contains(videoId) || videoId == _currentDownloading.value) {
            // Cancelar da fila
            cancelDownload(videoId)
        } else {
            // Adicionar à fila
            _downloadQueue.value = _downloadQueue.value + videoId
            // A queued id is marked DOWNLOADING while it is still waiting. That is why
            // cancelDownload sets waiting DOWNLOADING ids back to IDLE.
            if (currentStatus != VideoDownloadStatus.DOWNLOADING) {
                val updatedStatuses = _downloadStatuses.value.toMutableMap()
                updatedStatuses[videoId] = VideoDownloadStatus.DOWNLOADING
                _downloadStatuses.value = updatedStatuses
            }
            processQueue()
        }
    }
    
    private fun processQueue() {
        // Called after every enqueue and from downloadVideoNow's finally block. The guard keeps a
        // second download from starting while one is in progress.
        if (_currentDownloading.value != null || _downloadQueue.value.isEmpty()) {
            return
        }
        
        val nextVideoId = _downloadQueue.value.first()
        val video = _videos.value.firstOrNull { it.id == nextVideoId } ?: return
        
        // currentDownloading is set before the id leaves the queue, so hasActiveDownloads stays
        // true during the handover.
        _currentDownloading.value = nextVideoId
        _downloadQueue.value = _downloadQueue.value.drop(1)
        
        downloadVideoNow(video)
    }
    
    private fun downloadVideoNow(video: YouTubePlaylistVideo) {
        viewModelScope.launch {
            val videoId = video.id
            
            // Marking DOWNLOADING here covers ids queued by downloadAll, which were never marked
            // on enqueue.
            val updatedStatuses = _downloadStatuses.value.toMutableMap()
            updatedStatuses[videoId] = VideoDownloadStatus.DOWNLOADING
            _downloadStatuses.value = updatedStatuses
            
            try {
                // Each progress update copies the map before writing, so the StateFlow receives a
                // new map object rather than a mutated one.
                val result = youTubeRepository.downloadAndSaveMusic(video.url) { progress ->
                    val progressMap = _downloadProgress.value.toMutableMap()
                    progressMap[videoId] = progress
                    _downloadProgress.value = progressMap
                }
                
                // The map is read again after the suspending download, so status changes made
                // meanwhile for other ids are kept.
                val newStatuses = _downloadStatuses.value.toMutableMap()
                newStatuses[videoId] = when (result) {
                    is Result.Success -> VideoDownloadStatus.COMPLETED
                    is Result.Error -> VideoDownloadStatus.FAILED
                }
                _downloadStatuses.value = newStatuses
                
                // Remover progresso
                val progressMap = _downloadProgress.value.toMutableMap()
                progressMap.remove(videoId)
                _downloadProgress.value = progressMap
                
            } catch (e: Exception) {
                // A thrown exception also ends as FAILED, but the progress entry for this id is
                // left in place.
                val failStatuses = _downloadStatuses.value.toMutableMap()
                failStatuses[videoId] = VideoDownloadStatus.FAILED
                _downloadStatuses.value = failStatuses
            } finally {
                // finally runs after a result or an exception alike, so the next queued id is
                // always started.
                _currentDownloading.value = null
                processQueue()
            }
        }
    }
    
    /**
     * Only the waiting queue is changed, and a waiting id's DOWNLOADING status goes back to IDLE;
     * the running id has already been dropped from the queue, so it and its status are left as
     * they are.
     */
    fun cancelDownload(videoId: String) {
        _downloadQueue.value = _downloadQueue.value.filter { it != videoId }
        if (_downloadStatuses.value[videoId] == VideoDownloadStatus.DOWNLOADING && videoId != _currentDownloading.value) {
            val updatedStatuses = _downloadStatuses.value.toMutableMap()
            updatedStatuses[videoId] = VideoDownloadStatus.IDLE
            _downloadStatuses.value = updatedStatuses
        }
    }
    
    /**
     * The status is set to IDLE first, so downloadVideo's BLOCKED/COMPLETED check always passes.
     * If the id is already queued or running, the toggle in downloadVideo cancels it instead of
     * queueing it.
     */
    fun retryFailed(video: YouTubePlaylistVideo) {
        val updatedStatuses = _downloadStatuses.value.toMutableMap()
        updatedStatuses[video.id] = VideoDownloadStatus.IDLE
        _downloadStatuses.value = updatedStatuses
        downloadVideo(video)
    }
    
    /**
     * Playback starts only if the repository returns a stored record. A null result or an
     * exception does nothing.
     */
    fun playMusic(videoUrl: String) {
        viewModelScope.launch {
            try {
                val music = musicRepository.getMusicByYoutubeUrl(videoUrl)
                if (music != null) {
                    musicPlayerService.playMusic(
                        filePath = music.filePath,
                        title = music.title,
                        artist = music.artist,
                        thumbnailUrl = music.thumbnailUrl
                    )
                }
            } catch (e: Exception) {
            }
        }
    }
    
    /**
     * True while a download runs or any id is waiting.
     */
    fun hasActiveDownloads(): Boolean {
        return _currentDownloading.value != null || _downloadQueue.value.isNotEmpty()
    }
}

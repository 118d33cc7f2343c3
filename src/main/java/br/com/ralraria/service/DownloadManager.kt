/*
 * Downloads audio from YouTube URLs, either one URL or every video of a playlist, with at most one
 * run active at a time. Each run is a coroutine in a scope of its own on the main dispatcher, and
 * its state is published only through read-only StateFlows: the busy flag, percent progress,
 * status text, playlist index, video data, finished Music and error text. Each run reads the
 * Wi-Fi-only setting first, then resets its flows, calls the repository download with a progress
 * callback and writes the outcome back. Notifications are posted only while the app is not
 * visible, and the public helpers at the end change the same flows from outside the job.
 */
package br.com.ralraria.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import br.com.ralraria.RalraRiaApplication
import br.com.ralraria.data.model.DownloadQuality
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.model.YouTubeVideoData
import br.com.ralraria.data.preferences.SettingsDataStore
import br.com.ralraria.data.repository.MusicRepository
import br.com.ralraria.data.repository.Result
import br.com.ralraria.data.repository.YouTubeRepository
import br.com.ralraria.util.NotificationHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DownloadManager @Inject constructor(
    private val youTubeRepository: YouTubeRepository,
    private val musicRepository: MusicRepository,
    private val notificationHelper: NotificationHelper,
    private val settingsDataStore: SettingsDataStore,
    @ApplicationContext private val context: Context
) {
    /**
     * The SupervisorJob keeps a failed download from cancelling the whole scope, so later starts
     * can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Both start methods check only isActive, so a finished job left here never blocks a new
     * start.
     */
    private var downloadJob: Job? = null

    private val _isDownloading = MutableStateFlow(false)
    val isDownloading: StateFlow<Boolean> = _isDownloading.asStateFlow()

    private val _downloadProgress = MutableStateFlow(0)
    val downloadProgress: StateFlow<Int> = _downloadProgress.asStateFlow()

    private val _currentStatus = MutableStateFlow<String?>(null)
    val currentStatus: StateFlow<String?> = _currentStatus.asStateFlow()

    private val _currentDownloadingIndex = MutableStateFlow<Int?>(null)
    val currentDownloadingIndex: StateFlow<Int?> = _currentDownloadingIndex.asStateFlow()

    private val _videoData = MutableStateFlow<YouTubeVideoData?>(null)
    val videoData: StateFlow<YouTubeVideoData?> = _videoData.asStateFlow()

    private val _downloadedMusic = MutableStateFlow<Music?>(null)
    val downloadedMusic: StateFlow<Music?> = _downloadedMusic.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    fun startDownload(
        url: String,
        quality: DownloadQuality,
        videoData: YouTubeVideoData? = null
    ) {
        // Only one download at a time. A call made while one is running is dropped, not queued.
        // The job, set at once, also covers a call made before the first has raised isDownloading.
        if (downloadJob?.isActive == true) return

        downloadJob = scope.launch {
            // Wi-Fi check
            val wifiOnly = settingsDataStore.wifiOnly.first()
            // When Wi-Fi is required and missing, only errorMessage changes: isDownloading never
            // turns true and the progress and result of the previous run stay as they were.
            if (wifiOnly && !isWifiConnected()) {
                _errorMessage.value = "Download permitido apenas via Wi-Fi. Conecte-se a uma rede Wi-Fi e tente novamente."
                if (!RalraRiaApplication.isAppVisible) {
                    notificationHelper.showDownloadError(videoData?.title ?: "Download", "Wi-Fi necessário")
                }
                return@launch
            }

            // These resets run before the download so observers never see the previous result or
            // error next to the new progress.
            _isDownloading.value = true
            _downloadProgress.value = 0
            _errorMessage.value = null
            _downloadedMusic.value = null
            _videoData.value = videoData
            _currentStatus.value = "Iniciando download..."

            // Each progress value goes straight into the flow, unclamped, unlike the playlist
            // path.
            val result = youTubeRepository.downloadAndSaveMusic(url, quality) { progress ->
                _downloadProgress.value = progress
            }

            when (result) {
                is Result.Success -> {
                    _downloadedMusic.value = result.data
                    // Progress is forced to 100 on success, whatever the last callback reported.
                    _downloadProgress.value = 100
                    if (!RalraRiaApplication.isAppVisible) {
                        notificationHelper.showDownloadSuccess(result.data.title)
                    }
                }
                is Result.Error -> {
                    _errorMessage.value = result.message
                    if (!RalraRiaApplication.isAppVisible) {
                        notificationHelper.showDownloadError(
                            videoData?.title ?: "Download",
                            result.message
                        )
                    }
                }
            }

            // Reached after both branches, so the busy flag and status clear on success and on
            // error alike.
            _isDownloading.value = false
            _currentStatus.value = null
        }
    }

    fun startPlaylistDownload(
        playlist: YouTubeVideoData,
        quality: DownloadQuality
    ) {
        // A playlist with null videos returns before the busy check and launches nothing. An empty
        // list still launches, loops zero times, never divides by total, and ends in the success
        // branch.
        val videos = playlist.videos ?: return
        if (downloadJob?.isActive == true) return

        downloadJob = scope.launch {
            // Wi-Fi check
            val wifiOnly = settingsDataStore.wifiOnly.first()
            if (wifiOnly && !isWifiConnected()) {
                _errorMessage.value = "Download de playlist permitido apenas via Wi-Fi. Conecte-se a uma rede Wi-Fi e tente novamente."
                if (!RalraRiaApplication.isAppVisible) {
                    notificationHelper.showDownloadError(playlist.title ?: "Playlist", "Wi-Fi necessário")
                }
                return@launch
            }

            // Unlike the single download, progress and downloadedMusic are not reset here;
            // progress is set afresh for each video at the base value below.
            _isDownloading.value = true
            _errorMessage.value = null
            _videoData.value = playlist

            val total = videos.size
            var successCount = 0
            var errorCount = 0

            videos.forEachIndexed { index, video ->
                // Skip videos that were already downloaded
                val existing = musicRepository.getMusicByYoutubeUrl(video.url)
                // An already-saved video counts as a success, and neither the index nor the
                // progress moves for it.
                if (existing != null) {
                    successCount++
                    _currentStatus.value = "Pulando ${index + 1} de $total: ${video.title} (já baixada)"
                    return@forEachIndexed
                }

                _currentDownloadingIndex.value = index
                _currentStatus.value = "Baixando ${index + 1} de $total: ${video.title}"
                // The base progress for a video is its share of the list, e.g. index 2 of 5 gives
                // 200 / 5 = 40.
                _downloadProgress.value = (index * 100) / total

                val result = youTubeRepository.downloadAndSaveMusic(video.url, quality) { progress ->
                    val overallProgress = ((index + progress / 100f) / total * 100f).toInt()
                    _downloadProgress.value = overallProgress.coerceIn(0, 99)
                }

                when (result) {
                    is Result.Success -> {
                        successCount++
                    }
                    is Result.Error -> {
                        errorCount++
                        if (!RalraRiaApplication.isAppVisible) {
                            notificationHelper.showDownloadError(video.title, result.message)
                        }
                    }
                }
            }

            _isDownloading.value = false
            _downloadProgress.value = 100
            _currentDownloadingIndex.value = null
            _currentStatus.value = null

            // Any failure turns the final report into a count summary on errorMessage, e.g. 3
            // saved and 1 failed gives "3 com sucesso, 1 com erro", and downloadedMusic stays
            // untouched.
            if (errorCount > 0) {
                val msg = "Download concluído: $successCount com sucesso, $errorCount com erro."
                _errorMessage.value = msg
                if (!RalraRiaApplication.isAppVisible) {
                    notificationHelper.showDownloadError(playlist.title, msg)
                }
            } else {
                // The Music built here is not a saved track: it has empty path and URLs and zero
                // duration, and carries only the playlist title for observers.
                _downloadedMusic.value = Music(
                    title = "Playlist: ${playlist.title}",
                    artist = "",
                    duration = 0L,
                    filePath = "",
                    thumbnailUrl = "",
                    youtubeUrl = ""
                )
                if (!RalraRiaApplication.isAppVisible) {
                    notificationHelper.showDownloadSuccess("Playlist: ${playlist.title}")
                }
            }
        }
    }

    /**
     * Returns true only when the active network reports the Wi-Fi transport. A missing active
     * network or missing capabilities both count as not Wi-Fi.
     */
    private fun isWifiConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * The flows are cleared here rather than left to the job, whose own closing lines may not run
     * after cancellation. Progress and downloadedMusic are kept, and the status shows a cancel
     * text instead of null.
     */
    fun cancelDownload() {
        downloadJob?.cancel()
        _isDownloading.value = false
        _currentStatus.value = "Download cancelado"
        _currentDownloadingIndex.value = null
        // Clearing the reference lets the next start pass the isActive check at once.
        downloadJob = null
    }

    fun clearError() {
        _errorMessage.value = null
    }

    /**
     * Lets other code surface a message through the same error flow that downloads use.
     */
    fun setError(message: String) {
        _errorMessage.value = message
    }

    /**
     * Clears everything except videoData and does not cancel the job, so a running download can
     * keep writing to these flows afterwards.
     */
    fun reset() {
        _isDownloading.value = false
        _downloadProgress.value = 0
        _currentStatus.value = null
        _currentDownloadingIndex.value = null
        _downloadedMusic.value = null
        _errorMessage.value = null
    }
}

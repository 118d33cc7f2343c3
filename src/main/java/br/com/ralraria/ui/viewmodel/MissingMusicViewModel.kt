/*
 * Finds songs stored in the repository whose file is absent but which still have a YouTube URL,
 * and downloads them again through the shared DownloadManager. The missing list is computed from
 * the repository flow. Batch and single downloads both go through downloadMusic, which starts a
 * download and then polls the manager's flows until it finishes. The old record is deleted only
 * after the manager reports a saved song. The UI watches four state flows for busy state,
 * progress, the current song and a status message, and calls clearMessage once the message has
 * been shown.
 */
package br.com.ralraria.ui.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.ralraria.data.model.DownloadQuality
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.repository.MusicRepository
import br.com.ralraria.service.DownloadManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class MissingMusicViewModel @Inject constructor(
    private val musicRepository: MusicRepository,
    private val downloadManager: DownloadManager
) : ViewModel() {

    /**
     * Músicas registradas no banco que não têm arquivo MP3 correspondente e têm URL do YouTube
     */
    val missingMusics = musicRepository.getAllMusic()
        .map { musicList ->
            musicList.filter { music ->
                !musicRepository.fileExists(music.filePath) && 
                music.youtubeUrl != null
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    /**
     * Set to true for the whole run of either a batch or a single download, and set back to false
     * when that run ends.
     */
    private val _isDownloading = MutableStateFlow(false)
    val isDownloading: StateFlow<Boolean> = _isDownloading.asStateFlow()

    /**
     * Holds a count of songs processed, not a percentage. It is only set after a download
     * succeeds, so it skips values after a failure: if index 1 fails and index 2 succeeds, it goes
     * from 1 to 3.
     */
    private val _downloadProgress = MutableStateFlow(0)
    val downloadProgress: StateFlow<Int> = _downloadProgress.asStateFlow()

    /**
     * Holds the song being downloaded, or null when no download is running.
     */
    private val _currentDownloadingMusic = MutableStateFlow<Music?>(null)
    val currentDownloadingMusic: StateFlow<Music?> = _currentDownloadingMusic.asStateFlow()

    /**
     * Holds a status message that stays set until clearMessage runs or another download replaces
     * it.
     */
    private val _downloadMessage = MutableStateFlow<String?>(null)
    val downloadMessage: StateFlow<String?> = _downloadMessage.asStateFlow()

    fun clearMessage() {
        _downloadMessage.value = null
    }

    /**
     * Baixa todas as músicas que aparecem como disponíveis mas não existem
     */
    fun downloadAllMissingMusic() {
        viewModelScope.launch {
            // Reads the current snapshot of the list. With WhileSubscribed, the list is only
            // refreshed while something collects it, so with no collector this can be the initial
            // empty list.
            val musicsToDownload = missingMusics.value
            
            if (musicsToDownload.isEmpty()) {
                _downloadMessage.value = "Não há músicas para baixar"
                return@launch
            }

            _isDownloading.value = true
            _downloadProgress.value = 0
            Log.d("MissingMusicVM", "🚀 Iniciando download de ${musicsToDownload.size} músicas")

            var downloaded = 0
            // Songs are downloaded one at a time, because downloadMusic suspends until the manager
            // finishes. An exception is logged and the loop moves on to the next song.
            musicsToDownload.forEachIndexed { index, music ->
                _currentDownloadingMusic.value = music
                try {
                    Log.d("MissingMusicVM", "📥 [${index + 1}/${musicsToDownload.size}]: ${music.title}")
                    
                    music.youtubeUrl?.let { url ->
                        downloadMusic(music, url)
                    }
                    // Also counts songs where the download returned without an error but no new
                    // song was reported.
                    downloaded++
                    
                    _downloadProgress.value = index + 1
                } catch (e: Exception) {
                    Log.e("MissingMusicVM", "❌ Erro: ${e.message}")
                }
            }

            // Always reached, because every exception inside the loop is caught there.
            _isDownloading.value = false
            _currentDownloadingMusic.value = null
            _downloadMessage.value = "✅ $downloaded músicas baixadas!"
            Log.d("MissingMusicVM", "✅ Download concluído")
        }
    }

    /**
     * Baixa uma única música específica
     */
    fun downloadSingleMusic(music: Music) {
        viewModelScope.launch {
            _isDownloading.value = true
            _currentDownloadingMusic.value = music
            _downloadProgress.value = 0

            try {
                Log.d("MissingMusicVM", "📥 Baixando: ${music.title}")
                music.youtubeUrl?.let { url ->
                    downloadMusic(music, url)
                }
                _downloadMessage.value = "✅ ${music.title} baixada!"
            } catch (e: Exception) {
                Log.e("MissingMusicVM", "❌ Erro: ${e.message}")
                _downloadMessage.value = "❌ Erro ao baixar"
            } finally {
                // Resets the busy state on both success and failure. Progress is left at 0 for
                // single downloads.
                _isDownloading.value = false
                _currentDownloadingMusic.value = null
            }
        }
    }

    private suspend fun downloadMusic(music: Music, url: String) {
        Log.d(
            "MissingMusicVM", """
            📥 Re-download iniciado:
            - Título: ${music.title}
            - URL: $url
            - ID a deletar: ${music.id}
        """.trimIndent()
        )

        // Iniciar download da música do YouTube
        Log.d("MissingMusicVM", "📡 Chamando DownloadManager para baixar do YouTube")
        // The result is not returned here. It is read back afterwards from the manager's
        // isDownloading, errorMessage and downloadedMusic flows.
        downloadManager.startDownload(
            url,
            DownloadQuality.HIGH,
            null
        )

        // Aguardar conclusão
        withContext(Dispatchers.IO) {
            // The first pause gives the manager time to mark itself busy. Without it, the loop
            // below could read false before the download has started and return at once.
            delay(500)
            // Polls once per second with no timeout, so a manager that never clears the flag keeps
            // this coroutine waiting.
            while (downloadManager.isDownloading.value) {
                delay(1000)
            }

            // Download terminou
            downloadManager.errorMessage.value?.let { error ->
                Log.e("MissingMusicVM", "❌ Erro no download: $error")
                // The exception goes to the caller's catch block, and the old record is kept for a
                // later retry.
                throw Exception(error)
            } ?: run {
                downloadManager.downloadedMusic.value?.let { newMusic ->
                    // Deletar a música sem MP3 do banco só depois que a nova foi salva, evitando
                    // duplicatas sem perder o registro (e a URL) quando o download falha
                    Log.d("MissingMusicVM", "🗑️ Deletando música sem MP3 do banco (ID: ${music.id})")
                    musicRepository.deleteMusic(music)
                    Log.d("MissingMusicVM", """
                        ✅ Re-download concluído com sucesso!
                        - Nova música criada (ID: ${newMusic.id})
                        - Arquivo: ${newMusic.filePath}
                        - Música antiga foi removida
                        - ✅ Sem duplicatas!
                    """.trimIndent())
                } ?: run {
                    // Neither deletes the old record nor throws, so callers count this case as a
                    // success.
                    Log.w("MissingMusicVM", "⚠️ Download completou mas downloadedMusic está null")
                }
            }
        }
    }
}

/*
 * Links the music library, the player service and stored settings for the home screen, and exposes
 * all of them as StateFlows the UI can collect. The library lists and the view mode come from the
 * repository and the settings store through stateIn. Playback state, position, playlist and sleep
 * timer are passed straight through from the player service. Whichever track the player reports is
 * matched against the library by file path, which keeps currentMusic up to date and counts a play
 * when the track changes. A one-second loop asks the service to refresh the position, and a saved
 * last session can be flagged at startup and later restored, paused at its saved position.
 */
package br.com.ralraria.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.preferences.SettingsDataStore
import br.com.ralraria.data.repository.MusicRepository
import br.com.ralraria.player.MusicPlayerService
import br.com.ralraria.player.PlayerState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val musicRepository: MusicRepository,
    val playerService: MusicPlayerService,
    private val settingsDataStore: SettingsDataStore
) : ViewModel() {

    /**
     * Each library list starts as an empty list until the repository emits. The upstream
     * collection stays alive for five seconds after the last collector leaves, so a brief loss of
     * subscribers does not restart the query.
     */
    val allMusic: StateFlow<List<Music>> = musicRepository.getAllMusic()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val favoriteMusic: StateFlow<List<Music>> = musicRepository.getFavoriteMusic()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val recentlyPlayed: StateFlow<List<Music>> = musicRepository.getRecentlyPlayed()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * These are the service's own flows, exposed as they are, so the view model only reads them
     * and every change to them comes from calls into playerService.
     */
    val playerState: StateFlow<PlayerState> = playerService.playerState
    val currentPosition: StateFlow<Long> = playerService.currentPosition

    /**
     * Holds the library entry for the track being played; playMusic and playPlaylist set it
     * eagerly, and it is then reconciled by file path whenever the player state changes.
     */
    private val _currentMusic = MutableStateFlow<Music?>(null)
    val currentMusic: StateFlow<Music?> = _currentMusic.asStateFlow()

    val currentPlaylist: StateFlow<List<Music>> = playerService.currentPlaylist

    /**
     * Only stores the text; this class does no filtering of the lists with it.
     */
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    val sleepTimerActive: StateFlow<Boolean> = playerService.sleepTimerActive
    val sleepTimerRemaining: StateFlow<Int> = playerService.sleepTimerRemaining

    // Settings
    val viewMode: StateFlow<String> = settingsDataStore.viewMode
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "GRID")

    /**
     * Must stay declared above the first init block, because Kotlin runs initializers in textual
     * order; an `= null` initializer placed later would run after startPositionUpdates and drop
     * the reference to the running loop.
     */
    private var positionUpdateJob: Job? = null

    init {
        startPositionUpdates()
        observePlayerStateChanges()
    }

    // Estado para mostrar que há uma última música tocada (para não tocar automaticamente)
    private val _hasLastPlayedMusic = MutableStateFlow(false)
    val hasLastPlayedMusic: StateFlow<Boolean> = _hasLastPlayedMusic.asStateFlow()
    
    // Informações da última música tocada
    private val _lastPlayedMusicTitle = MutableStateFlow("")
    val lastPlayedMusicTitle: StateFlow<String> = _lastPlayedMusicTitle.asStateFlow()
    
    /**
     * Kept below the two flows it writes, since checkLastPlayedMusic launches work that sets them
     * and Kotlin initializes properties and init blocks in declaration order.
     */
    init {
        checkLastPlayedMusic()
    }

    /**
     * Raises the flag only when the saved id matches the filePath of a track still in the library;
     * a track that is no longer listed leaves hasLastPlayedMusic false and the title empty.
     */
    private fun checkLastPlayedMusic() {
        // Verifica se há última música tocada para mostrar o player bar correspondente
        viewModelScope.launch {
            val lastInfo = playerService.getLastPlayedInfo()
            if (lastInfo != null) {
                // Busca o nome da música para mostrar
                val musicList = musicRepository.getAllMusic().first()
                val music = musicList.find { it.filePath == lastInfo.musicId }
                if (music != null) {
                    _hasLastPlayedMusic.value = true
                    _lastPlayedMusicTitle.value = music.title
                }
            }
        }
    }
    
    /**
     * Restaura a última música tocada, pausada na posição salva,
     * e chama [onRestored] ao terminar.
     */
    fun restoreLastPlayedMusic(onRestored: () -> Unit = {}) {
        viewModelScope.launch {
            // Every early exit returns without calling onRestored, so the callback signals only a
            // completed restore.
            val lastInfo = playerService.getLastPlayedInfo() ?: return@launch
            
            // Busca a música completa no repositório
            val musicList = musicRepository.getAllMusic().first()
            val music = musicList.find { it.filePath == lastInfo.musicId }
            
            if (music == null) {
                android.util.Log.w("HomeViewModel", "Última música não encontrada: ${lastInfo.musicId}")
                return@launch
            }
            
            // Reconstrói a playlist
            val playlist = if (lastInfo.playlistIds.isNotEmpty()) {
                // Saved playlist entries are looked up by file path, and mapNotNull drops any that
                // are no longer in the library, so the rebuilt list can be shorter than the saved
                // one.
                lastInfo.playlistIds.mapNotNull { filePath ->
                    musicList.find { it.filePath == filePath }
                }
            } else {
                listOf(music)
            }
            
            // Because entries may be dropped, the saved index is clamped into range next; for
            // example, a saved index of 7 with only 5 tracks found becomes index 4.
            if (playlist.isEmpty()) return@launch
            
            // Valida o índice
            val validIndex = lastInfo.index.coerceIn(0, playlist.size - 1)
            
            // After setPlaylist there is a fixed 500 ms wait before seekTo, and pausing right
            // after the seek leaves the track loaded at the saved spot without playing.
            android.util.Log.d("HomeViewModel", "Restaurando: ${music.title} na posição ${lastInfo.position}ms, index=$validIndex")
            
            // Define a playlist
            playerService.setPlaylist(playlist, validIndex)
            
            // Aguarda o player estar pronto
            delay(500)
            
            // Seek para a posição salva
            playerService.seekTo(lastInfo.position)
            
            // PAUSA o player para o usuário ver a música mas não tocar automaticamente
            playerService.pause()
            
            // Remove o estado de "restaurar" para mostrar o player normal
            _hasLastPlayedMusic.value = false

            // Runs after hasLastPlayedMusic is cleared, so the caller sees the normal player state
            // when it reacts.
            onRestored()
        }
    }

    private fun observePlayerStateChanges() {
        viewModelScope.launch {
            // Reacts to every player state emission and looks up the reported file path in one
            // snapshot of the library taken with first().
            playerState.collect { state ->
                // Atualiza o currentMusic baseado no filePath atual do player
                if (state.currentFilePath.isNotEmpty()) {
                    val musicList = musicRepository.getAllMusic().first()
                    val newCurrentMusic = musicList.find { music ->
                        music.filePath == state.currentFilePath
                    }
                    if (newCurrentMusic != null) {
                        // Play counts rise only on a real change from one known track to another:
                        // null to A sets A without counting, A to B sets B and counts, and A to A
                        // does nothing. Because playMusic and playPlaylist set currentMusic and
                        // count before the player reports the new path, the collector then sees
                        // the same id and does not count again.
                        val isFirstMusic = _currentMusic.value == null
                        val isSameMusic = _currentMusic.value?.id == newCurrentMusic.id
                        
                        if (isFirstMusic || !isSameMusic) {
                            _currentMusic.value = newCurrentMusic
                            // Incrementa o play count apenas quando a música realmente muda
                            if (!isFirstMusic && !isSameMusic) {
                                musicRepository.incrementPlayCount(newCurrentMusic.id)
                            }
                        }
                    }
                }
            }
        }
        
        // Sync current music on init if already playing
        viewModelScope.launch {
            // One-time sync from the state value at creation, which fills currentMusic only if it
            // is still null at that point.
            val state = playerState.value
            if (state.currentFilePath.isNotEmpty() && _currentMusic.value == null) {
                val musicList = musicRepository.getAllMusic().first()
                val currentMusic = musicList.find { music ->
                    music.filePath == state.currentFilePath
                }
                if (currentMusic != null) {
                    _currentMusic.value = currentMusic
                }
            }
        }
    }

    /**
     * Cancels any earlier loop first, so at most one polling loop runs; the loop calls
     * updatePosition every second until the job or the scope is cancelled.
     */
    private fun startPositionUpdates() {
        positionUpdateJob?.cancel()
        positionUpdateJob = viewModelScope.launch {
            while (true) {
                playerService.updatePosition()
                delay(1000)
            }
        }
    }

    /**
     * currentMusic is set before the service call so the UI switches at once, and the play count
     * for a direct play is incremented here rather than by the state collector.
     */
    fun playMusic(music: Music) {
        viewModelScope.launch {
            // Atualiza a UI imediatamente
            _currentMusic.value = music
            
            // Inicia reprodução no player
            playerService.playMusic(
                filePath = music.filePath,
                title = music.title,
                artist = music.artist,
                thumbnailUrl = music.thumbnailUrl
            )
            
            musicRepository.incrementPlayCount(music.id)
        }
    }

    /**
     * An empty list returns before anything is launched; otherwise the track at startIndex becomes
     * currentMusic and is counted once here.
     */
    fun playPlaylist(playlist: List<Music>, startIndex: Int = 0) {
        if (playlist.isEmpty()) return
        
        viewModelScope.launch {
            // Atualiza a UI com a música inicial
            val firstMusic = playlist[startIndex]
            _currentMusic.value = firstMusic
            
            // Inicia a playlist no serviço
            playerService.setPlaylist(playlist, startIndex)
            
            // Incrementa o play count
            musicRepository.incrementPlayCount(firstMusic.id)
        }
    }

    fun pauseMusic() {
        playerService.pause()
    }

    fun resumeMusic() {
        playerService.resume()
    }

    fun seekTo(position: Long) {
        playerService.seekTo(position)
    }

    fun skipNext() {
        playerService.skipNext()
    }

    fun skipPrevious() {
        playerService.skipPrevious()
    }

    fun toggleShuffle() {
        playerService.toggleShuffle()
    }

    fun toggleRepeat() {
        playerService.toggleRepeat()
    }

    fun cancelSleepTimer() {
        playerService.cancelSleepTimer()
    }

    fun setSleepTimer(minutes: Int) {
        playerService.setSleepTimer(minutes)
    }

    /**
     * isFavorite is the current state, so the repository receives its negation; syncCurrentMusic
     * then rereads the library so that currentMusic shows the new flag when it is the playing
     * track.
     */
    fun toggleFavorite(musicId: Long, isFavorite: Boolean) {
        viewModelScope.launch {
            musicRepository.toggleFavorite(musicId, !isFavorite)
            // Sync current music favorite state
            syncCurrentMusic()
        }
    }

    fun deleteMusic(music: Music) {
        viewModelScope.launch {
            musicRepository.deleteMusic(music)
        }
    }

    fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    fun setViewMode(mode: String) {
        viewModelScope.launch {
            settingsDataStore.setViewMode(mode)
        }
    }

    /**
     * Builds the share text only and sends nothing; the video link line is added only when
     * youtubeUrl is not null.
     */
    fun shareMusic(music: Music): String {
        return buildString {
            append("🎵 Escutando agora no RalraRia!\n\n")
            append("🎤 ${music.title}\n")
            append("👤 ${music.artist}\n")
            if (music.youtubeUrl != null) {
                append("\n🔗 ${music.youtubeUrl}")
            }
            append("\n\n📲 Baixe o RalraRia:")
            append("\nhttps://music-app.example")
        }
    }

    /**
     * Reads the player state value once rather than collecting it, and replaces currentMusic with
     * the library entry whose filePath matches; an empty path or no match leaves currentMusic
     * unchanged and only logs a warning.
     */
    fun syncCurrentMusic() {
        // Sincroniza ou encontra a música atual baseada no arquivo tocando no momento
        viewModelScope.launch {
            android.util.Log.d("HomeViewModel", "syncCurrentMusic called")
            val state = playerState.value
            android.util.Log.d("HomeViewModel", "playerState.currentFilePath: ${state.currentFilePath}")
            android.util.Log.d("HomeViewModel", "playerState.currentTitle: ${state.currentTitle}")
            
            if (state.currentFilePath.isNotEmpty()) {
                val musicList = musicRepository.getAllMusic().first()
                android.util.Log.d("HomeViewModel", "musicList size: ${musicList.size}")
                
                val foundMusic = musicList.find { music ->
                    music.filePath == state.currentFilePath
                }
                
                if (foundMusic != null) {
                    android.util.Log.d("HomeViewModel", "Found music: ${foundMusic.title}, thumbnail: ${foundMusic.thumbnailUrl}")
                    _currentMusic.value = foundMusic
                } else {
                    android.util.Log.w("HomeViewModel", "Music not found for filePath: ${state.currentFilePath}")
                }
            } else {
                android.util.Log.w("HomeViewModel", "currentFilePath is empty")
            }
        }
    }

    /**
     * Stops the position polling loop when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        positionUpdateJob?.cancel()
    }
}

/*
 * Exposes the playlists to the UI and runs playlist edits through the injected repository,
 * reporting each outcome as one user-facing message string. The list of playlists with their music
 * is a shared StateFlow that starts empty and keeps collecting upstream for 5 seconds after the
 * last subscriber leaves. Each mutating method except the blank-name check launches a coroutine in
 * viewModelScope, so it returns before the repository call finishes, and the work is cancelled
 * when the ViewModel is cleared. Results and errors all overwrite the same nullable message state,
 * which clearMessage resets.
 */
package br.com.ralraria.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.ralraria.data.model.Playlist
import br.com.ralraria.data.repository.PlaylistRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel para gerenciar playlists
 */
@HiltViewModel
class PlaylistViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository
) : ViewModel() {
    
    // Todas as playlists com suas músicas
    val allPlaylists = playlistRepository.getAllPlaylistsWithMusics()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )
    
    // Estado para mensagens (sucesso/erro)
    private val _showMessage = MutableStateFlow<String?>(null)
    /**
     * Holds only the latest message, so a newer result replaces one not yet shown. Because
     * StateFlow skips equal values, setting the same text twice without clearing in between does
     * not emit again.
     */
    val showMessage: StateFlow<String?> = _showMessage.asStateFlow()
    
    /**
     * Cria uma nova playlist
     */
    fun createPlaylist(name: String, description: String = "") {
        // Validation runs synchronously before any coroutine starts, so a blank or whitespace-only
        // name such as "  " never reaches the repository.
        if (name.isBlank()) {
            _showMessage.value = "Nome da playlist não pode estar vazio"
            return
        }
        
        viewModelScope.launch {
            try {
                // The success message is set only after the repository call returns without
                // throwing.
                playlistRepository.createPlaylist(name, description)
                _showMessage.value = "Playlist '${name}' criada com sucesso!"
            } catch (e: Exception) {
                // Any exception from the repository becomes a message. If e.message is null, the
                // string template writes "null" into the text.
                _showMessage.value = "Erro ao criar playlist: ${e.message}"
            }
        }
    }
    
    /**
     * Adiciona uma música a uma playlist
     */
    fun addMusicToPlaylist(playlistId: Long, musicId: Long) {
        viewModelScope.launch {
            try {
                // Verificar se a música já está na playlist
                val exists = playlistRepository.isMusicInPlaylist(playlistId, musicId)
                // Checking first lets a music already in the playlist get its own message instead
                // of being passed to addMusicToPlaylist.
                if (exists) {
                    _showMessage.value = "Música já está na playlist"
                } else {
                    playlistRepository.addMusicToPlaylist(playlistId, musicId)
                    _showMessage.value = "Música adicionada à playlist!"
                }
            } catch (e: Exception) {
                _showMessage.value = "Erro ao adicionar música: ${e.message}"
            }
        }
    }
    
    /**
     * Adiciona múltiplas músicas a uma playlist
     * Verifica duplicatas e adiciona apenas músicas que não estão na playlist
     */
    fun addMultipleMusicsToPlaylist(playlistId: Long, musicIds: List<Long>) {
        viewModelScope.launch {
            try {
                var addedCount = 0
                var alreadyExistsCount = 0
                
                // Each id gets its own check and insert in sequence. An exception partway through
                // leaves the earlier additions in place and replaces the summary with the error
                // message.
                musicIds.forEach { musicId ->
                    val exists = playlistRepository.isMusicInPlaylist(playlistId, musicId)
                    if (exists) {
                        alreadyExistsCount++
                    } else {
                        playlistRepository.addMusicToPlaylist(playlistId, musicId)
                        addedCount++
                    }
                }
                
                // Mensagem informativa baseada no resultado
                when {
                    addedCount > 0 && alreadyExistsCount == 0 -> {
                        _showMessage.value = "$addedCount ${if (addedCount == 1) "música adicionada" else "músicas adicionadas"}!"
                    }
                    // Example: three ids with one already present gives addedCount 2 and
                    // alreadyExistsCount 1, producing "2 músicas adicionadas, 1 já estava na
                    // playlist".
                    addedCount > 0 && alreadyExistsCount > 0 -> {
                        _showMessage.value = "$addedCount ${if (addedCount == 1) "música adicionada" else "músicas adicionadas"}, $alreadyExistsCount já ${if (alreadyExistsCount == 1) "estava" else "estavam"} na playlist"
                    }
                    // Reached only when nothing was added, so every id was already present. An
                    // empty musicIds list matches no branch and leaves the message unchanged.
                    alreadyExistsCount > 0 -> {
                        _showMessage.value = "Todas as músicas já estão na playlist"
                    }
                }
            } catch (e: Exception) {
                _showMessage.value = "Erro ao adicionar músicas: ${e.message}"
            }
        }
    }
    
    /**
     * Remove uma música de uma playlist
     */
    fun removeMusicFromPlaylist(playlistId: Long, musicId: Long) {
        viewModelScope.launch {
            try {
                playlistRepository.removeMusicFromPlaylist(playlistId, musicId)
                // The text does not depend on anything returned by the repository call.
                _showMessage.value = "Música removida da playlist"
            } catch (e: Exception) {
                _showMessage.value = "Erro ao remover música: ${e.message}"
            }
        }
    }
    
    /**
     * Atualiza uma playlist
     */
    fun updatePlaylist(playlist: Playlist) {
        viewModelScope.launch {
            try {
                playlistRepository.updatePlaylist(playlist)
                _showMessage.value = "Playlist atualizada!"
            } catch (e: Exception) {
                _showMessage.value = "Erro ao atualizar playlist: ${e.message}"
            }
        }
    }
    
    /**
     * Exclui uma playlist
     */
    fun deletePlaylist(playlist: Playlist) {
        viewModelScope.launch {
            try {
                playlistRepository.deletePlaylist(playlist)
                // The name comes from the object that was passed in, so it can still be shown
                // after the playlist is deleted.
                _showMessage.value = "Playlist '${playlist.name}' excluída"
            } catch (e: Exception) {
                _showMessage.value = "Erro ao excluir playlist: ${e.message}"
            }
        }
    }
    
    /**
     * Limpa a mensagem
     */
    fun clearMessage() {
        // Resetting to null lets a later message with the same text emit again.
        _showMessage.value = null
    }
    
    /**
     * Obtém uma playlist com suas músicas
     */
    fun getPlaylistWithMusics(playlistId: Long) = 
        playlistRepository.getPlaylistWithMusics(playlistId)
}

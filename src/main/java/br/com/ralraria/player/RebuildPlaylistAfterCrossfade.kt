package br.com.ralraria.player

import android.util.Log

import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlayer

import br.com.ralraria.data.model.Music

private suspend fun MusicPlayerService.rebuildPlaylistAfterCrossfade(
    playlistIndex: Int,
    player: ExoPlayer,
    currentMusic: Music
) {
    // Any failure is only logged, so callers never see an exception and the player may hold a
    // partial queue.
    try {
        Log.d("MusicPlayerService", "Crossfade: Reconstruindo playlist - playlistIndex=$playlistIndex, total=${currentPlaylistInternal.size}")
        
        // Adicionar músicas ANTES da atual (de trás para frente para manter ordem)
        if (playlistIndex > 0) {
            var added = 0
            // A song with a null filePath throws at the !! below; the catch then leaves the items
            // added so far in the player and skips the index and state update.
            for (i in (playlistIndex - 1) downTo 0) {
                val prevMusic = currentPlaylistInternal[i]
                val prevMediaItem = MediaItem.Builder()
                    .setUri(prevMusic.filePath?.toUri())
                    .setMediaId(prevMusic.filePath!!)
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setTitle(prevMusic.title)
                            .setArtist(prevMusic.artist)
                            .build()
                    )
                    .build()
                // Inserting at position 0 while walking backwards from playlistIndex-1 leaves
                // earlier songs in their original order ahead of the current one; for
                // playlistIndex 3, items 2, 1, 0 are inserted in turn, giving 0, 1, 2, current.
                player.addMediaItem(0, prevMediaItem)
                added++
            }
            Log.d("MusicPlayerService", "Crossfade: Adicionados $added itens antes")
        }
        
        // Adicionar músicas DEPOIS da atual
        if (playlistIndex < currentPlaylistInternal.size - 1) {
            var added = 0
            for (i in (playlistIndex + 1) until currentPlaylistInternal.size) {
                val nextMusic = currentPlaylistInternal[i]
                val nextMediaItem = MediaItem.Builder()
                    .setUri(nextMusic.filePath?.toUri())
                    .setMediaId(nextMusic.filePath!!)
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setTitle(nextMusic.title)
                            .setArtist(nextMusic.artist)
                            .build()
                    )
                    .build()
                // Appending keeps later songs in order after the current item, so the player's
                // index for the current song becomes playlistIndex once the earlier items are in.
                player.addMediaItem(nextMediaItem)
                added++
            }
            Log.d("MusicPlayerService", "Crossfade: Adicionados $added itens depois")
        }
        
        // Atualizar índice atual
        currentIndex = playlistIndex
        
        // Atualizar UI
        val newState = _playerState.value.copy(
            isPlaying = player.isPlaying,
            currentSongTitle = currentMusic.title,
            currentSongArtist = currentMusic.artist,
            currentSongFilePath = currentMusic.filePath
        )
        _playerState.value = newState
        
        Log.d("MusicPlayerService", "Crossfade: Playlist reconstruída - total: ${player.mediaItemCount}, playerIndex: ${player.currentMediaItemIndex}, currentIndex: $currentIndex")
        
    } catch (e: Exception) {
        Log.e("MusicPlayerService", "Erro ao reconstruir playlist após crossfade: ${e.message}")
    }
}

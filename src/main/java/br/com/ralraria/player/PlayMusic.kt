package br.com.ralraria.player

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

private suspend fun MusicPlayerService.playMusic(
    thumbnailUrl: String?,
    title: String?,
    artist: String?,
    filePath: String
) {
    // Artwork loading runs before the player check, so it still happens when no player exists.
    val artworkBitmap = thumbnailUrl?.let { loadArtworkBitmap(it) }
    // Build media metadata before playing
    val player = _player.value
    // With no player, nothing is played and the state and playlist stay unchanged.
    if (player != null) {
        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(title)
            .setArtist(artist)
            .apply {
                if (artworkBitmap != null) {
                    setArtworkData(bitmapToByteArray(artworkBitmap), MediaMetadata.PICTURE_TYPE_FRONT_COVER)
                }
            }
            .build()

        val mediaItem = MediaItem.Builder()
            .setUri(filePath)
            .setMediaId(filePath)
            .setMediaMetadata(mediaMetadata)
            .build()

        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()

        // Update player state with current song info
        val currentState = _playerState.value
        _playerState.value = currentState.copy(
            currentSongTitle = title,
            currentSongArtist = artist,
            currentSongFilePath = filePath,
            duration = player.duration,
            isPlaylistMode = false
        )
        // Single-song playback clears the stored playlist, matching isPlaylistMode = false above.
        currentPlaylistInternal = emptyList()
        _currentPlaylist.value = currentPlaylistInternal
    }
}

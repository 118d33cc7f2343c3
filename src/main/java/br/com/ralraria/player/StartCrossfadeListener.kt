package br.com.ralraria.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * Keeps the service state in step with newPlayer, the player that takes over during a crossfade.
 */
private class StartCrossfadeListener(
    private val service: MusicPlayerService,
    private val newPlayer: ExoPlayer
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        service._playerState.value = service._playerState.value.copy(
            isPlaying = isPlaying
        )
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // A null item means nothing is loaded, so the song info is left as it is.
        if (mediaItem != null) {
            service.updateCurrentSongInfo()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // isPlaying is read from newPlayer, so the flag stays right when buffering ends.
        service._playerState.value = service._playerState.value.copy(
            isLoading = playbackState == Player.STATE_BUFFERING,
            isPlaying = newPlayer.isPlaying
        )
    }
}

/*
 * Forwards lifecycle events to the injected MusicPlayerService. The position is saved when the
 * app's task is removed, and the player is released on destroy, each before the superclass call.
 */
package br.com.ralraria.player

import android.content.Intent
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Hands the app's media session to the system (notification, lock screen, Bluetooth controls). */
@AndroidEntryPoint(MediaSessionService::class)
class PlaybackService : Hilt_PlaybackService() {
    @Inject
    lateinit var musicPlayerService: MusicPlayerService

    /**
     * Every controller gets the same session; returning null would make Media3 reject the
     * connection.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? =
        musicPlayerService.getMediaSession()

    override fun onTaskRemoved(rootIntent: Intent?) {
        musicPlayerService.saveCurrentPosition()
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        musicPlayerService.release()
        super.onDestroy()
    }
}

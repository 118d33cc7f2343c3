package br.com.ralraria.ui

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Test stand-in for the device's audio output. Robolectric's AudioTrack reports every written frame
 * as played at once, so ExoPlayer would jump to the end of a track; here the play head moves with
 * the (Robolectric) clock while the track plays, like a real device, and never passes what was
 * written. Used with instrumentedPackages = ["androidx.media3"] so ExoPlayer reads the same clock.
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedFrames = 0L
    private var playingSinceMs = -1L

    private fun frames(): Long {
        val written = super.getPlaybackHeadPosition().toLong()
        if (playingSinceMs < 0) return minOf(playedFrames, written)
        val now = SystemClock.uptimeMillis()
        val frames = playedFrames + (now - playingSinceMs) * track.sampleRate / 1000
        if (frames < written) return frames
        playedFrames = written
        playingSinceMs = now
        return written
    }

    @Implementation
    override fun play() {
        super.play()
        frames()
        if (playingSinceMs < 0) playingSinceMs = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        playedFrames = frames()
        playingSinceMs = -1
    }

    @Implementation
    protected fun native_stop() = native_pause()

    @Implementation
    override fun flush() {
        super.flush()
        playedFrames = 0
        if (playingSinceMs >= 0) playingSinceMs = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = frames().toInt()

    companion object {
        /** Writes a silent 8 kHz mono 16-bit PCM WAV file; ExoPlayer plays PCM without a MediaCodec. */
        fun writeWav(file: File, seconds: Int): File {
            val rate = 8000
            val data = rate * 2 * seconds
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
                .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate)
                .putInt(rate * 2).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(data)
            file.outputStream().use {
                it.write(header.array())
                it.write(ByteArray(data))
            }
            return file
        }
    }
}

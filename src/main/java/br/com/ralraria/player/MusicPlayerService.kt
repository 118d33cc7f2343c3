/*
 * Plays music for the app through one ExoPlayer and publishes its playback state, position,
 * playlist, sleep timer and crossfade settings as StateFlows. The player is wrapped in a
 * MediaSession and an AudioEffectsManager bound to its audio session id. Commands such as
 * setPlaylist, playMusic, the skip methods and the repeat and shuffle toggles act on the player
 * held in _player and copy their results into _playerState. Player listeners call
 * updateCurrentSongInfo, which maps the player's item index back into currentPlaylistInternal and
 * persists the last played track. When crossfade is on, a polling monitor starts a fade near the
 * end of a track: the next track plays on a second player while volumes ramp, and then that player
 * replaces the first in _player, the MediaSession and the effects manager. release() frees the
 * players, the session and the effects and cancels the timer and crossfade jobs.
 */
package br.com.ralraria.player

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import br.com.ralraria.audio.AudioEffectsManager
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.preferences.SettingsDataStore
import coil.ImageLoader
import coil.request.ImageRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The injector creates one instance, and init builds the player during construction, so player is
 * non-null from then until release() sets it to null.
 */
@Singleton
class MusicPlayerService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val settingsDataStore: SettingsDataStore
) {
    /**
     * Holds whichever player is current; startCrossfade replaces it with a new instance, so
     * collectors must not keep an old ExoPlayer reference past a fade.
     */
    private val _player = MutableStateFlow<ExoPlayer?>(null)
    val player: StateFlow<ExoPlayer?> = _player.asStateFlow()
    
    /**
     * Written only through copy(), so each change publishes a whole new PlayerState and leaves the
     * other fields as they were.
     */
    private val _playerState = MutableStateFlow(PlayerState())
    val playerState: StateFlow<PlayerState> = _playerState.asStateFlow()
    
    /**
     * Changed only by updatePosition; nothing in this class polls it, so it stays at its last
     * value unless a caller calls updatePosition repeatedly.
     */
    private val _currentPosition = MutableStateFlow(0L)
    val currentPosition: StateFlow<Long> = _currentPosition.asStateFlow()
    
    /**
     * True from setSleepTimer until the countdown pauses playback or cancelSleepTimer runs.
     */
    private val _sleepTimerActive = MutableStateFlow(false)
    val sleepTimerActive: StateFlow<Boolean> = _sleepTimerActive.asStateFlow()
    
    /**
     * Remaining sleep time in seconds, decremented once per second by the sleep timer coroutine.
     */
    private val _sleepTimerRemaining = MutableStateFlow(0)
    val sleepTimerRemaining: StateFlow<Int> = _sleepTimerRemaining.asStateFlow()
    
    // Playlist info
    private var currentPlaylistInternal: List<Music> = emptyList()
        
    /**
     * Published copy of currentPlaylistInternal; setPlaylist and playMusic assign both together so
     * they stay equal.
     */
    private val _currentPlaylist = MutableStateFlow<List<Music>>(emptyList())
    val currentPlaylist: StateFlow<List<Music>> = _currentPlaylist.asStateFlow()
    
    // Current song index
    private var currentIndex = -1

    // MediaSession
    private var mediaSession: MediaSession? = null
    
    // Audio Effects
    private val _audioEffectsManager = MutableStateFlow<AudioEffectsManager?>(null)
    /**
     * Holds a new manager after each crossfade, because the effects are tied to the audio session
     * id of the player that created them.
     */
    val audioEffectsManager: StateFlow<AudioEffectsManager?> = _audioEffectsManager.asStateFlow()
    
    // Crossfade
    private var secondPlayer: ExoPlayer? = null
    /**
     * crossfadeJob is the polling monitor loop and fadeJob the latest fade run; release() cancels
     * both.
     */
    private var crossfadeJob: Job? = null
    private var fadeJob: Job? = null
    private val _crossfadeEnabled = MutableStateFlow(false)
    val crossfadeEnabled: StateFlow<Boolean> = _crossfadeEnabled.asStateFlow()
    
    /**
     * Seconds of overlap between tracks; setCrossfadeDuration keeps it in 1..12, and the monitor
     * and fade multiply it by 1000 to get milliseconds.
     */
    private val _crossfadeDuration = MutableStateFlow(3) // em segundos, padrão 3s
    val crossfadeDuration: StateFlow<Int> = _crossfadeDuration.asStateFlow()
    
    // Coroutines
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    
    // Sleep timer job
    private var sleepTimerJob: Job? = null
    
    // Image Loader para artwork
    private val imageLoader: ImageLoader = ImageLoader(context)
    
    /**
     * Encodes artwork as PNG for MediaMetadata.setArtworkData; PNG is lossless, so the quality
     * argument of 100 has no effect on the output.
     */
    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val stream = java.io.ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }
    
    // Calcula a proxima faixa baseada no repeat
    private fun getNextTrackIndex(): Int {
        // Picks the currentPlaylistInternal index that startCrossfade fades into, or -1 for none.
        // The cases are tested in order, so repeat-one wins over shuffle: with ONE and shuffle
        // both on, the result is currentIndex.
        return when {
            currentPlaylistInternal.isEmpty() -> -1
            // Repeat-one fades into the same track; shuffle takes the player's next item in its
            // shuffle order (its items follow the playlist), -1 (C.INDEX_UNSET) at the end.
            _playerState.value.repeatMode == RepeatMode.ONE -> currentIndex
            _playerState.value.shuffleEnabled -> _player.value?.nextMediaItemIndex ?: -1
            // At the end of the list the index wraps to 0 only under RepeatMode.ALL. Otherwise it
            // returns -1, which startCrossfade treats as no next track. For size 5 and index 4,
            // ALL gives 0 and OFF gives -1.
            currentIndex + 1 >= currentPlaylistInternal.size -> {
                if (_playerState.value.repeatMode == RepeatMode.ALL) 0 else -1
            }
            else -> currentIndex + 1
        }
    }
    
    // Verifica se tem proxima faixa baseada no shuffle/repeat
    private fun hasNextTrack(): Boolean {
        // Lets the crossfade monitor decide whether a fade has a target. It is true if the player
        // reports a next item, if repeat ALL is on with a non-empty playlist, or if currentIndex
        // is before the last entry. With 3 songs and repeat OFF, index 1 passes the last test and
        // index 2 fails it. A missing player gives false.
        val player = _player.value ?: return false
        // ExoPlayer considera shuffle também
        if (player.hasNextMediaItem()) return true
        // Para crossfade, verifica baseado na currentIndex
        if (currentPlaylistInternal.isNotEmpty() && _playerState.value.repeatMode == RepeatMode.ALL) return true
        // Covers the case where the player's queue is shorter than the playlist, such as a second
        // player that has not been rebuilt yet.
        if (currentPlaylistInternal.isNotEmpty() && currentIndex >= 0 && currentIndex < currentPlaylistInternal.size - 1) return true
        return false
    }
    
    /**
     * Runs during construction, so the player, effects, session and crossfade settings load as
     * soon as the singleton is created.
     */
    init {
        initializePlayer()
    }
    
    /**
     * Builds the session once; later players are attached through setPlayer in startCrossfade
     * rather than through a new session.
     */
    private fun initializeMediaSession(player: ExoPlayer) {
        if (mediaSession == null) {
            mediaSession = MediaSession.Builder(context, player).build()
        }
    }
    
    /**
     * Builds the player with its listener, publishes it, creates the effects manager from its
     * audio session id, restores saved equalizer values in a coroutine, builds the MediaSession
     * and then loads the crossfade settings. The player must be published first, because the
     * coroutines launched afterwards read _player.
     */
    private fun initializePlayer() {
        val player = ExoPlayer.Builder(context).build().apply {
            addListener(object : Player.Listener {
                // Mirrors the player's real playing state, correcting the eager isPlaying = true
                // written by playMusic and startCrossfade.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    _playerState.value = _playerState.value.copy(isPlaying = isPlaying)
                }
                
                // isBuffering is true only in STATE_BUFFERING; READY, ENDED and IDLE all clear it.
                override fun onPlaybackStateChanged(playbackState: Int) {
                    _playerState.value = _playerState.value.copy(
                        isBuffering = playbackState == Player.STATE_BUFFERING
                    )
                }
                
                // A null item, as when the queue becomes empty, leaves the displayed track
                // unchanged.
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    mediaItem?.let {
                        updateCurrentSongInfo()
                    }
                }
            })
        }
        
        _player.value = player
        
        // Initialize Audio Effects
        try {
            // Salva as configurações do equalizador quando mudam
            _audioEffectsManager.value = AudioEffectsManager(player.audioSessionId) { enabled, preset, bandLevels ->
                serviceScope.launch {
                    // Each equalizer change is persisted in its own coroutine, so the callback
                    // returns before the write finishes.
                    settingsDataStore.setEqualizerSettings(enabled, preset, bandLevels)
                }
            }
            
            // Restaura configurações salvas
            serviceScope.launch {
                // first() takes the current stored value of each setting; the restore happens
                // after this coroutine resumes, so the manager starts with its default settings
                // for a short time.
                val enabled = settingsDataStore.equalizerEnabled.first()
                val preset = settingsDataStore.equalizerPreset.first()
                val bandLevels = settingsDataStore.equalizerBandLevels.first()
                // The safe call skips the restore if the manager was released and set to null
                // before the stored values were read.
                _audioEffectsManager.value?.restoreSettings(
                    isEnabled = enabled,
                    presetName = preset,
                    bandLevelsString = bandLevels
                )
            }
        } catch (e: Exception) {
            // If building the effects manager throws, audioEffectsManager stays null, but the
            // session and crossfade setup below still run.
            e.printStackTrace()
        }
        
        // Initialize MediaSession
        initializeMediaSession(player)
        
        // Carrega configurações de crossfade
        loadCrossfadeSettings()
    }
    
    /**
     * Loads artwork through Coil at 512x512 on the IO dispatcher and returns null when the result
     * has no drawable or anything throws. A BitmapDrawable gives its bitmap, scaled to the
     * drawable's intrinsic size if that differs. Any other drawable is drawn onto a new ARGB_8888
     * bitmap of that size.
     */
    private suspend fun loadArtworkBitmap(url: String): Bitmap? {
        return try {
            withContext(Dispatchers.IO) {
                val request = ImageRequest.Builder(context)
                    .data(url)
                    .size(512, 512)
                    .build()
                // execute suspends until the request ends; a failed request without an error
                // drawable leaves drawable null and makes the result null.
                val result = imageLoader.execute(request)
                result.drawable?.let { drawable ->
                    val width = drawable.intrinsicWidth
                    val height = drawable.intrinsicHeight
                    when (drawable) {
                        is android.graphics.drawable.BitmapDrawable -> {
                            val bitmap = drawable.bitmap
                                ?: throw IllegalArgumentException("bitmap is null")
                            // Rescales when the drawable reports a different intrinsic size than
                            // the bitmap it wraps, so the returned bitmap matches what the
                            // drawable would draw.
                            if (width != bitmap.width || height != bitmap.height) {
                                Bitmap.createScaledBitmap(bitmap, width, height, true)
                            } else {
                                bitmap
                            }
                        }
                        else -> {
                            // Saves the current bounds so they can be put back after drawing; the
                            // drawable object may be shared with other users of the image loader.
                            val bounds = drawable.bounds
                            val left = bounds.left
                            val top = bounds.top
                            val right = bounds.right
                            val bottom = bounds.bottom
                            // Drawables without an intrinsic size report -1, and createBitmap then
                            // throws, which the catch below turns into null.
                            val bitmap = android.graphics.Bitmap.createBitmap(
                                width, height, android.graphics.Bitmap.Config.ARGB_8888)
                            // Drawing at 0,0 with the intrinsic size makes the whole image fill
                            // the new bitmap.
                            drawable.setBounds(0, 0, width, height)
                            val canvas = android.graphics.Canvas(bitmap)
                            drawable.draw(canvas)
                            drawable.setBounds(left, top, right, bottom)
                            bitmap
                        }
                    }
                }
            }
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * Reads the saved crossfade flag and duration once and starts the monitor only if the saved
     * flag is on; later changes come through setCrossfadeEnabled and setCrossfadeDuration.
     */
    private fun loadCrossfadeSettings() {
        serviceScope.launch {
            _crossfadeEnabled.value = settingsDataStore.crossfadeEnabled.first()
            _crossfadeDuration.value = settingsDataStore.crossfadeDuration.first()
            Log.d("MusicPlayerService", "Crossfade: Configurações carregadas - enabled=${_crossfadeEnabled.value}, duration=${_crossfadeDuration.value}s")
            if (_crossfadeEnabled.value) {
                startCrossfadeMonitor()
            }
        }
    }
    
    /**
     * Plays one file on its own, replacing the queue. Artwork is loaded before playback starts, so
     * a slow or failed image fetch delays the start, and a null result leaves the item without
     * artwork. The file path serves as both media id and URI.
     */
    fun playMusic(
        filePath: String,
        title: String,
        artist: String,
        thumbnailUrl: String? = null
    ) {
        serviceScope.launch {
            // After release() the player is null and the call does nothing.
            val player = _player.value ?: return@launch
            
            val artworkData = thumbnailUrl?.let { url ->
                loadArtworkBitmap(url)?.let { bitmap ->
                    bitmapToByteArray(bitmap)
                }
            }
            
            val metadata = MediaMetadata.Builder()
                .setTitle(title)
                .setArtist(artist)
                .apply {
                    artworkData?.let {
                        setArtworkData(it, MediaMetadata.PICTURE_TYPE_FRONT_COVER)
                    }
                }
                .build()
            
            val mediaItem = MediaItem.Builder()
                .setMediaId(filePath)
                .setUri(Uri.parse(filePath))
                .setMediaMetadata(metadata)
                .build()
            
            // Single-song playback clears the stored playlist first: ExoPlayer reports the item
            // transition inside setMediaItem, and it must not map to the old playlist.
            currentPlaylistInternal = emptyList()
            _currentPlaylist.value = currentPlaylistInternal
            
            // setMediaItem replaces the whole queue with this one item, so hasNextMediaItem is
            // false afterwards and skipNext finds no playlist to wrap into.
            player.setMediaItem(mediaItem)
            player.prepare()
            player.play()
            
            // isPlaying is set ahead of the player; onIsPlayingChanged later writes the real
            // value.
            _playerState.value = _playerState.value.copy(
                currentTitle = title,
                currentArtist = artist,
                currentFilePath = filePath,
                isPlaying = true
            )
        }
    }
    
    /**
     * After a fade the new player holds only the track that faded in; this fills in the rest of
     * currentPlaylistInternal around it without interrupting playback. For playlist A,B,C,D and
     * index 2, it inserts B then A at position 0, giving A,B,C, then appends D. The playing item
     * moves from index 0 to 2 as items are inserted before it. The added items carry title and
     * artist but no artwork.
     */
    private suspend fun rebuildPlaylistAfterCrossfade(
        playlistIndex: Int,
        player: ExoPlayer,
        currentMusic: Music
    ) {
        try {
            Log.d("MusicPlayerService", "Crossfade: Reconstruindo playlist - playlistIndex=$playlistIndex, total=${currentPlaylistInternal.size}")

            // Adicionar músicas ANTES da atual (de trás para frente para manter ordem)
            if (playlistIndex > 0) {
                var added = 0
                // Walking backwards while inserting at 0 keeps the original order; walking
                // forwards would reverse the earlier tracks.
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
                    // Inserting before the playing item shifts its index but does not change what
                    // is playing.
                    player.addMediaItem(0, prevMediaItem)
                    added++
                }
                Log.d("MusicPlayerService", "Crossfade: Adicionados $added itens antes")
            }

            // Adicionar músicas DEPOIS da atual
            if (playlistIndex < currentPlaylistInternal.size - 1) {
                var added = 0
                // Entries after playlistIndex are appended in order, so the player's indices end
                // up equal to the playlist's indices.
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
                currentTitle = currentMusic.title,
                currentArtist = currentMusic.artist,
                currentFilePath = currentMusic.filePath
            )
            // If any insert throws, the catch below logs it and this state update is skipped,
            // leaving the values set by startCrossfade.
            _playerState.value = newState

            Log.d("MusicPlayerService", "Crossfade: Playlist reconstruída - total: ${player.mediaItemCount}, playerIndex: ${player.currentMediaItemIndex}, currentIndex: $currentIndex")

        } catch (e: Exception) {
            Log.e("MusicPlayerService", "Erro ao reconstruir playlist após crossfade: ${e.message}")
        }
    }
    
    private fun rebuildPlaylistFromIndex(startIndex: Int) {
        serviceScope.launch {
            val player = _player.value ?: return@launch
            
            // Reconstrói a playlist a partir do índice atual
            val mediaItems = currentPlaylistInternal.mapIndexed { _, music ->
                val uri = music.filePath?.let { Uri.parse(it) }
                val metadata = MediaMetadata.Builder()
                    .setTitle(music.title)
                    .setArtist(music.artist)
                    .build()
                MediaItem.Builder()
                    .setMediaId(music.filePath!!)
                    .setUri(uri)
                    .setMediaMetadata(metadata)
                    .build()
            }
            
            player.setMediaItems(mediaItems, startIndex, 0L)
            player.prepare()
            player.play()
        }
    }
    
    /**
     * Moves equalizer settings from the old manager to one bound to the new player's audio session
     * id. The values are read before the old manager is released; with no old manager the defaults
     * are disabled, "FLAT" and an empty band string.
     */
    private fun reinitializeAudioEffects(player: ExoPlayer) {
        try {
            // Salva configurações atuais
            val manager = _audioEffectsManager.value
            val currentEnabled = manager?.isEqualizerEnabled?.value ?: false
            val currentPreset = manager?.currentPreset?.value?.name ?: "FLAT"
            // Band levels are joined with commas, so levels 300, -150 and 0 become "300,-150,0".
            val currentBandLevels = manager?.bandLevels?.value?.joinToString(",") {
                        it.level.toString()
                    } ?: ""
            
            // Libera o manager atual
            manager?.release()
            
            // Cria novo manager com o audioSessionId do novo player
            val newAudioSessionId = player.audioSessionId
            // The new manager persists changes through the same settingsDataStore callback as the
            // one built in initializePlayer.
            _audioEffectsManager.value = AudioEffectsManager(newAudioSessionId) { enabled, preset, levels ->
                serviceScope.launch {
                    settingsDataStore.setEqualizerSettings(enabled, preset, levels)
                }
            }
            
            // Restaura configurações
            _audioEffectsManager.value?.restoreSettings(
                isEnabled = currentEnabled,
                presetName = currentPreset,
                bandLevelsString = currentBandLevels
            )
            
            Log.d("MusicPlayerService", "AudioEffects: Reinicializado com novo audioSessionId=$newAudioSessionId, enabled=$currentEnabled")
        } catch (e: Exception) {
            Log.e("MusicPlayerService", "Erro ao reinicializar AudioEffects: ${e.message}")
        }
    }
    
    /**
     * Persists the track path, position in ms, playlist paths and index in a coroutine;
     * currentIndex and the playlist are read when the coroutine runs, not when this is called.
     */
    private fun saveLastPlayedMusic(musicId: String, position: Long) {
        serviceScope.launch {
            // Entries are file paths, which setPlaylist and playMusic also use as media ids.
            val playlistIds = currentPlaylistInternal.map { it.filePath }
            settingsDataStore.setLastPlayedMusic(
                musicId = musicId,
                position = position,
                playlistIds = playlistIds,
                index = currentIndex
            )
            Log.d("MusicPlayerService", "LastPlayed: Salvo - musicId=$musicId, position=$position, index=$currentIndex")
        }
    }
    
    // ==================== CROSSFADE ====================
    
    private fun startCrossfade() {
        // The fade runs in its own coroutine held in fadeJob, so cancelling the monitor does not
        // stop it. It finds the next track, starts it silently on a new player, ramps both volumes
        // over the crossfade duration, and on the last step makes the new player current and
        // rebuilds its queue.
        fadeJob = serviceScope.launch {
            try {
                val oldPlayer = _player.value ?: return@launch
                // A duration of 3 seconds gives 3000 ms.
                val fadeDuration = _crossfadeDuration.value * 1000L // Converte para ms

                Log.d("MusicPlayerService", "Crossfade: Preparando próxima música")
                
                // Obtém o próximo índice da playlist
                val nextIdx = getNextTrackIndex()

                // -1 comes from getNextTrackIndex when the playlist is empty, or at the end
                // without repeat ALL, or from the player's shuffle order when it has no next item.
                if (nextIdx < 0) {
                    Log.d("MusicPlayerService", "Crossfade: Sem próximo índice")
                    return@launch
                }
                // getOrNull also rejects an index from the player's shuffle order that lies beyond
                // currentPlaylistInternal.
                val nextTrack = currentPlaylistInternal.getOrNull(nextIdx)
                if (nextTrack == null) {
                    Log.d("MusicPlayerService", "Crossfade: Música não encontrada no índice $nextIdx")
                    return@launch
                }

                Log.d("MusicPlayerService", "Crossfade: Próxima música: ${nextTrack.title}")

                // Cria o segundo player
                val newPlayer = ExoPlayer.Builder(context).build()
                // The new player takes over the old player's repeat and shuffle modes so they
                // still apply after the swap.
                newPlayer.repeatMode = oldPlayer.repeatMode
                newPlayer.shuffleModeEnabled = oldPlayer.shuffleModeEnabled
                // While secondPlayer is non-null the monitor's shouldStartCrossfade is false, so
                // no second fade begins during this one.
                secondPlayer = newPlayer
                // The artwork load suspends here, before the new player has started.
                val bitmap = nextTrack.thumbnailUrl?.let { loadArtworkBitmap(it) }
                val metadata = MediaMetadata.Builder()
                    .setTitle(nextTrack.title)
                    .setArtist(nextTrack.artist)
                    .apply {
                        bitmap?.let {
                            setArtworkData(bitmapToByteArray(it), MediaMetadata.PICTURE_TYPE_FRONT_COVER)
                        }
                    }
                    .build()
                val uri = nextTrack.filePath?.let { Uri.parse(it) }
                val mediaItem = MediaItem.Builder()
                    .setMediaId(nextTrack.filePath!!)
                    .setUri(uri)
                    .setMediaMetadata(metadata)
                    .build()
                // The item carries the same media id and URI scheme as the items built by
                // setPlaylist.
                newPlayer.setMediaItem(mediaItem)
                newPlayer.prepare()
                // Volume is set to 0 right after prepare and before play, so the new track starts
                // silent.
                newPlayer.volume = 0f
                newPlayer.play()

                Log.d("MusicPlayerService", "Crossfade: Iniciando fade (${fadeDuration}ms)")
                
                // Anima o volume
                val steps = 20
                // With 3000 ms and 20 steps each step waits 150 ms; with the 1-second minimum each
                // waits 50 ms.
                val stepDuration = fadeDuration / steps
                
                // Each step moves volume by 1/20. oldPlayer goes from 0.95 down to 0, and newPlayer
                // goes from 0.05 up to 1, so the summed volume stays at 1.
                for (i in 1..steps) {
                    // delay is a suspension point, so cancelling fadeJob stops the fade at the
                    // next step.
                    delay(stepDuration)
                    
                    // At step 10 of 20 progress is 0.5 and both players play at half volume.
                    val progress = i.toFloat() / steps
                    // coerceIn keeps the volume within 0..1, the range ExoPlayer accepts.
                    oldPlayer.volume = (1f - progress).coerceIn(0f, 1f)
                    newPlayer.volume = progress.coerceIn(0f, 1f)
                    
                    // The swap runs only on the last step. If the coroutine is cancelled during a
                    // delay (release() does so), the swap never runs and the catch below finds
                    // both players already released.
                    if (i == steps) {
                        // From here the new player becomes current: the state is published, a
                        // listener is attached, the old player is freed, and the session, effects
                        // and queue are moved over.
                        Log.d("MusicPlayerService", "Crossfade: Fade completo, trocando players")
                        
                        // Atualiza o estado para a nova música
                        _playerState.value = _playerState.value.copy(
                            currentTitle = nextTrack.title,
                            currentArtist = nextTrack.artist,
                            currentFilePath = nextTrack.filePath,
                            isPlaying = true,
                            duration = if (newPlayer.duration > 0L) newPlayer.duration else 0L
                        )
                        
                        // Escuta os eventos do novo player
                        newPlayer.addListener(object : Player.Listener {
                            // The listener built in initializePlayer stays on the old player, so
                            // the new player needs its own copy to keep _playerState in step.
                            override fun onIsPlayingChanged(isPlaying: Boolean) {
                                _playerState.value = _playerState.value.copy(isPlaying = isPlaying)
                            }
                            
                            override fun onPlaybackStateChanged(playbackState: Int) {
                                _playerState.value = _playerState.value.copy(
                                    isBuffering = playbackState == Player.STATE_BUFFERING
                                )
                            }
                            
                            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                                mediaItem?.let {
                                    updateCurrentSongInfo()
                                }
                            }
                        })
                        
                        // Libera o player antigo
                        oldPlayer.clearMediaItems()
                        // After release the old instance must not be used; _player is switched to
                        // the new player on the next line, before anything else reads it.
                        oldPlayer.stop()
                        oldPlayer.release()
                        _player.value = newPlayer
                        // currentIndex points at the faded-in track; rebuildPlaylistAfterCrossfade
                        // sets it to the same value again once the queue is rebuilt.
                        currentIndex = nextIdx
                        // Sets full volume explicitly rather than relying on the last ramp step.
                        newPlayer.volume = 1f
                        // Clearing secondPlayer lets the monitor start a fade again near the end
                        // of the new track.
                        secondPlayer = null
                        
                        // Atualiza a MediaSession com o novo player
                        mediaSession?.setPlayer(newPlayer)
                        
                        // Reinicializa o AudioEffectsManager com o novo audioSessionId
                        reinitializeAudioEffects(newPlayer)
                        
                        // Reconstrói a playlist a partir do próximo índice
                        rebuildPlaylistAfterCrossfade(nextIdx, newPlayer, nextTrack)
                        
                        Log.d("MusicPlayerService", "Crossfade: Transição completa para ${nextTrack.title}")
                        break
                    }
                }
                
            } catch (e: Exception) {
                // Any exception in preparing or swapping ends up here, including failures inside
                // the artwork load or the new player setup.
                Log.e("MusicPlayerService", "Crossfade error: ${e.message}")
                e.printStackTrace()
                // Em caso de erro, limpa o crossfade
                secondPlayer?.release()
                // Clearing the reference lets the monitor start new fades again.
                secondPlayer = null
                // On any failure, skipNext advances the original player so playback still moves
                // on. Note that oldPlayer's volume may already be partly lowered here.
                skipNext() // Garante transição
            }
        }
    }

    /**
     * Cancels any earlier monitor first, so at most one polling loop runs. After an initial 500 ms
     * it checks every 500 ms. For a 200000 ms track at position 197500 with a 3000 ms fade,
     * remaining is 2500, which lies within the window and is above 100, so a fade starts if the
     * player is playing, no fade is running and hasNextTrack is true. Because of the 500 ms
     * polling, a fade begins when up to about 500 ms less than the fade duration remains.
     */
    private fun startCrossfadeMonitor() {
        crossfadeJob?.cancel()
        if (!_crossfadeEnabled.value) {
            Log.d("MusicPlayerService", "Crossfade: Monitor não iniciado - crossfade desativado")
            return
        }
        Log.d("MusicPlayerService", "Crossfade: Iniciando monitor")
        crossfadeJob = serviceScope.launch {
            // Aguarda o player estar pronto
            delay(500)
            while (true) {
                // The flag is checked on every tick, so a disabled crossfade pauses the checks
                // even before the job is cancelled.
                if (_crossfadeEnabled.value) {
                    val player = _player.value
                    if (player != null) {
                        // An unknown duration is a negative value in ExoPlayer, so the duration >
                        // 0 test skips tracks whose length is not known yet.
                        val duration = player.duration
                        val position = player.currentPosition
                        val fadeDuration = _crossfadeDuration.value * 1000L
                        val remaining = duration - position
                        
                        // Inicia crossfade quando estiver no fim e ainda não houver segundo player
                        val shouldStartCrossfade = duration > 0 && 
                            position > 0 && 
                            remaining <= fadeDuration && 
                            remaining > 100 &&
                            player.isPlaying &&
                            secondPlayer == null
                        
                        if (shouldStartCrossfade) {
                            // Verifica se há próxima música usando o método que considera shuffle
                            val hasNext = hasNextTrack()
                            Log.d("MusicPlayerService", "Crossfade: Verificando - remaining=${remaining}ms, hasNext=$hasNext, playlistSize=${currentPlaylistInternal.size}, currentIndex=$currentIndex")
                            if (hasNext) {
                                Log.d("MusicPlayerService", "Crossfade: Iniciando transição!")
                                startCrossfade()
                            }
                        }
                    }
                }
                
                // This delay also keeps the loop cancellable, since the body itself has no
                // suspension point.
                delay(500)
            }
        }
    }

    // ==================== FIM CROSSFADE ====================

    internal fun updateCurrentSongInfo() {
        // Called from both player listeners and from skipNext and skipPrevious, so the same
        // transition can update the state twice. It sets currentIndex and the displayed title,
        // artist, path and duration from the player's item index, persists the track, and starts
        // an artwork load.
        _player.value?.let { player ->
            val index = player.currentMediaItemIndex
            // The index is trusted only while it lies inside currentPlaylistInternal. After
            // playMusic, which clears the playlist, no entry matches.
            if (index >= 0 && index < currentPlaylistInternal.size) {
                // Assumes the player's item indices match currentPlaylistInternal, which holds
                // after setPlaylist and after rebuildPlaylistAfterCrossfade.
                currentIndex = index
                // The item's filePath is force-unwrapped when it is saved below, so an entry
                // without a path throws here.
                val music = currentPlaylistInternal[index]
                
                // Atualiza o estado do player
                _playerState.value = _playerState.value.copy(
                    currentTitle = music.title,
                    currentArtist = music.artist,
                    currentFilePath = music.filePath,
                    duration = if (player.duration > 0) player.duration else 0L
                )
                
                // Salva informações da última música tocada
                saveLastPlayedMusic(music.filePath!!, player.currentPosition)
                
                // Carrega artwork para a notificação
                music.thumbnailUrl?.let { url ->
                    serviceScope.launch {
                        try {
                            val bitmap = loadArtworkBitmap(url)
                            if (bitmap != null) {
                                updateMediaSessionArtwork(bitmap)
                            }
                        } catch (e: Exception) {
                            Log.e("MusicPlayerService", "Erro ao carregar artwork: ${e.message}")
                        }
                    }
                }
            }
        }
    }
    
    private fun updateMediaSessionArtwork(bitmap: Bitmap) {
        Log.d("MusicPlayerService", "Artwork carregada para MediaSession")
    }
    
    /**
     * pause, resume and seekTo do nothing after release(), when the player is null.
     */
    fun pause() {
        _player.value?.pause()
    }
    
    fun resume() {
        _player.value?.play()
    }
    
    /**
     * The position is in milliseconds within the current item.
     */
    fun seekTo(position: Long) {
        _player.value?.seekTo(position)
    }
    
    /**
     * Moves to the player's next item if there is one; otherwise, with a non-empty playlist, it
     * jumps to item 0 at 0 ms. With 5 songs at index 4 and repeat OFF, this wraps to 0. After
     * playMusic the playlist is empty, so at the end nothing happens.
     */
    fun skipNext() {
        val player = _player.value ?: return
        
        // Se houver próxima mídia, usa o seek padrão
        if (player.hasNextMediaItem()) {
            player.seekToNextMediaItem()
            updateCurrentSongInfo()
        } else if (currentPlaylistInternal.isNotEmpty()) {
            // Se não houver, reinicia a playlist
            player.seekTo(0, 0)
            updateCurrentSongInfo()
        }
    }
    
    /**
     * Restarts the current item if more than 3000 ms have played; otherwise it moves to the
     * previous item, or with a non-empty playlist to the last one. At 2000 ms into index 0 of 4
     * songs, it seeks to index 3.
     */
    fun skipPrevious() {
        val player = _player.value ?: return
        
        // Se a posição for maior que 3 segundos, volta para o início da música
        if (player.currentPosition > 3000) {
            // The item does not change, so there is no call to updateCurrentSongInfo before
            // returning.
            player.seekTo(player.currentMediaItemIndex, 0)
            return
        }
        
        // Se houver mídia anterior, usa o seek padrão
        if (player.hasPreviousMediaItem()) {
            player.seekToPreviousMediaItem()
            updateCurrentSongInfo()
        } else if (currentPlaylistInternal.isNotEmpty()) {
            // Se não houver, vai para o final da playlist
            val lastIndex = currentPlaylistInternal.size - 1
            player.seekTo(lastIndex, 0)
            updateCurrentSongInfo()
        }
    }
    
    /**
     * Replaces any running timer and counts down minutes * 60 seconds, so 15 gives 900 one-second
     * ticks before pausing. With 0 or a negative value the loop is skipped and playback pauses at
     * once.
     */
    fun setSleepTimer(minutes: Int) {
        sleepTimerJob?.cancel()
        _sleepTimerActive.value = true
        _sleepTimerRemaining.value = minutes * 60
        
        sleepTimerJob = serviceScope.launch {
            while (_sleepTimerRemaining.value > 0) {
                delay(1000)
                // Each tick publishes the new remaining value, which collectors can show as a
                // countdown.
                _sleepTimerRemaining.value -= 1
            }
            
            // The active check means a timer that was cancelled and deactivated does not pause
            // playback.
            if (_sleepTimerRemaining.value <= 0 && _sleepTimerActive.value) {
                pause()
                _sleepTimerActive.value = false
                Log.d("MusicPlayerService", "Sleep Timer: Música pausada automaticamente")
            }
        }
    }
    
    /**
     * Cancelling the job stops the countdown before it can pause; both flows are reset.
     */
    fun cancelSleepTimer() {
        sleepTimerJob?.cancel()
        _sleepTimerActive.value = false
        _sleepTimerRemaining.value = 0
        Log.d("MusicPlayerService", "Sleep Timer: Timer cancelado")
    }
    
    /**
     * Reads the stored last played track; an empty stored id means nothing was saved and gives
     * null. The playlist ids are split on commas, so "a.mp3,b.mp3" gives two ids and an empty
     * string gives an empty list.
     */
    suspend fun getLastPlayedInfo(): LastPlayedInfo? {
        val musicId = settingsDataStore.lastPlayedMusicId.first()
        if (musicId.isEmpty()) return null
        
        val position = settingsDataStore.lastPlayedPosition.first()
        val playlistIdsString = settingsDataStore.lastPlayedPlaylistIds.first()
        val index = settingsDataStore.lastPlayedIndex.first()
        val playlistIds = if (playlistIdsString.isNotEmpty()) playlistIdsString.split(",") else emptyList()
        
        return LastPlayedInfo(musicId, position, playlistIds, index)
    }
    
    /**
     * Rejects an empty list or an out-of-range start without changing anything, so size 3 with
     * startIndex 3 returns early. The playlist and currentIndex are published at once, and the
     * player is loaded in a coroutine after the artwork for the start track has been fetched.
     */
    fun setPlaylist(playlist: List<Music>, startIndex: Int) {
        if (playlist.isEmpty() || startIndex < 0 || startIndex >= playlist.size) {
            return
        }
        currentPlaylistInternal = playlist
        _currentPlaylist.value = playlist

        currentIndex = startIndex
        
        // Configura o ExoPlayer com a playlist usando MediaItem
        serviceScope.launch {
            val player = _player.value ?: return@launch
            
            // The old track stops and the queue is cleared before the artwork fetch suspends, so
            // there is silence until the new queue starts.
            player.stop()
            player.clearMediaItems()
            
            // Carrega o artwork somente da música inicial
            val bitmap = playlist[startIndex].thumbnailUrl?.let { loadArtworkBitmap(it) }
            
            // Cria os MediaItems
            val mediaItems = playlist.mapIndexed { index, music ->
                val metadata = MediaMetadata.Builder()
                    .setTitle(music.title)
                    .setArtist(music.artist)
                    .apply {
                        // Only the start item gets embedded artwork; the other items carry title
                        // and artist only.
                        if (index == startIndex && bitmap != null) {
                            setArtworkData(bitmapToByteArray(bitmap), MediaMetadata.PICTURE_TYPE_FRONT_COVER)
                        }
                    }
                    .build()
                val uri = music.filePath?.let { Uri.parse(it) }
                MediaItem.Builder()
                    .setMediaId(music.filePath!!)
                    .setUri(uri)
                    .setMediaMetadata(metadata)
                    .build()
            }
            
            // Starts at startIndex from 0 ms, so the player's item indices match the playlist's
            // indices.
            player.setMediaItems(mediaItems, startIndex, 0L)
            player.prepare()
            player.play()
            
            // Atualiza o estado
            val currentMusic = playlist[startIndex]
            // isReady is set only here. The player has just been prepared, so its duration is
            // usually not known yet, giving 0 until updatePosition runs.
            _playerState.value = _playerState.value.copy(
                currentTitle = currentMusic.title,
                currentArtist = currentMusic.artist,
                currentFilePath = currentMusic.filePath,
                isReady = true,
                duration = if (player.duration > 0) player.duration else 0L
            )
        }
    }
    
    /**
     * Null after release(); after a crossfade the same session points at the new player.
     */
    fun getMediaSession(): MediaSession? {
        return mediaSession
    }
    
    /**
     * The flag changes at once and is persisted in a coroutine. Enabling restarts the monitor.
     */
    fun setCrossfadeEnabled(enabled: Boolean) {
        _crossfadeEnabled.value = enabled
        serviceScope.launch {
            settingsDataStore.setCrossfadeEnabled(enabled)
        }
        if (enabled) {
            startCrossfadeMonitor()
        } else {
            // Cancelling stops the monitor, but a fade already started in its own coroutine runs
            // to completion (release() cancels it).
            crossfadeJob?.cancel()
            crossfadeJob = null
        }
    }
    
    /**
     * The in-memory value is clamped, so 0 becomes 1 and 20 becomes 12.
     */
    fun setCrossfadeDuration(seconds: Int) {
        _crossfadeDuration.value = seconds.coerceIn(1, 12)
        serviceScope.launch {
            settingsDataStore.setCrossfadeDuration(seconds)
        }
    }
    
    /**
     * Flips the state's shuffle flag, not the player's own flag, and applies it to the player;
     * without a player nothing changes.
     */
    fun toggleShuffle() {
        val player = _player.value ?: return
        val newShuffle = !_playerState.value.shuffleEnabled
        player.shuffleModeEnabled = newShuffle
        _playerState.value = _playerState.value.copy(shuffleEnabled = newShuffle)
    }
    
    /**
     * Cycles OFF to ALL to ONE and back to OFF. The new mode is computed first but is stored only
     * if a player exists.
     */
    fun toggleRepeat() {
        val newMode = when (_playerState.value.repeatMode) {
            RepeatMode.OFF -> RepeatMode.ALL
            RepeatMode.ALL -> RepeatMode.ONE
            RepeatMode.ONE -> RepeatMode.OFF
        }
        val player = _player.value ?: return
        player.repeatMode = when (newMode) {
            RepeatMode.OFF -> Player.REPEAT_MODE_OFF
            RepeatMode.ALL -> Player.REPEAT_MODE_ALL
            RepeatMode.ONE -> Player.REPEAT_MODE_ONE
        }
        _playerState.value = _playerState.value.copy(repeatMode = newMode)
    }
    
    /**
     * Persists the current track path, position in ms, playlist paths and index. It returns
     * without saving when no track path has been recorded.
     */
    fun saveCurrentPosition() {
        val player = _player.value ?: return
        val currentFilePath = _playerState.value.currentFilePath
        if (currentFilePath.isNullOrEmpty()) return
        
        serviceScope.launch {
            val playlistIds = currentPlaylistInternal.map { it.filePath }
            settingsDataStore.setLastPlayedMusic(
                musicId = currentFilePath,
                position = player.currentPosition,
                playlistIds = playlistIds,
                index = currentIndex
            )
        }
    }
    
    /**
     * The class has no timer of its own for this; a caller must call it periodically to move
     * currentPosition and refresh the duration, with an unknown duration stored as 0.
     */
    fun updatePosition() {
        _player.value?.let { player ->
            _currentPosition.value = player.currentPosition
            _playerState.value = _playerState.value.copy(
                duration = if (player.duration > 0) player.duration else 0L
            )
        }
    }
    
    /**
     * Saves the position first, while the player is still set, then cancels the timer, monitor and
     * fade jobs so no coroutine touches a player during teardown. It then frees the second player,
     * the effects manager, the session and finally the main player, setting each reference to
     * null.
     */
    fun release() {
        saveCurrentPosition()
        sleepTimerJob?.cancel()
        crossfadeJob?.cancel()
        fadeJob?.cancel()
        secondPlayer?.release()
        secondPlayer = null
        _audioEffectsManager.value?.release()
        _audioEffectsManager.value = null
        mediaSession?.release()
        mediaSession = null
        _player.value?.release()
        _player.value = null
    }
}

/*
 * Manages playlists and their ordered songs through the playlist DAO. Each song link carries a
 * position one past the current maximum. Both adding and removing a song also refresh the
 * playlist's timestamp. getPlaylistWithMusics merges the playlist row with its song list in
 * position order.
 */
package br.com.ralraria.data.repository

import br.com.ralraria.data.local.PlaylistDao
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.model.Playlist
import br.com.ralraria.data.model.PlaylistMusic
import br.com.ralraria.data.model.PlaylistWithMusics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlaylistRepository @Inject constructor(private val playlistDao: PlaylistDao) {

    fun getAllPlaylists(): Flow<List<Playlist>> = playlistDao.getAllPlaylists()

    fun getAllPlaylistsWithMusics(): Flow<List<PlaylistWithMusics>> =
        playlistDao.getAllPlaylistsWithMusics()

    suspend fun getPlaylistById(id: Long): Playlist? = playlistDao.getPlaylistById(id)

    suspend fun getPlaylistByName(name: String): Playlist? = playlistDao.getPlaylistByName(name)

    // The relation loads the songs in no set order; they come in playlist order (position) from
    // getMusicsInPlaylist.
    fun getPlaylistWithMusics(playlistId: Long): Flow<PlaylistWithMusics?> =
        playlistDao.getPlaylistWithMusics(playlistId)
            .combine(playlistDao.getMusicsInPlaylist(playlistId)) { playlist, musics -> playlist?.copy(musics = musics) }

    fun getMusicsInPlaylist(playlistId: Long): Flow<List<Music>> =
        playlistDao.getMusicsInPlaylist(playlistId)

    /**
     * Only the name and description are set here, and other Playlist fields keep their defaults.
     * Returns the id from insertPlaylist.
     */
    suspend fun createPlaylist(name: String, description: String = ""): Long {
        val playlist = Playlist(name = name, description = description)
        return playlistDao.insertPlaylist(playlist)
    }

    suspend fun updatePlaylist(playlist: Playlist) = playlistDao.updatePlaylist(playlist)

    suspend fun deletePlaylist(playlist: Playlist) = playlistDao.deletePlaylist(playlist)

    suspend fun deletePlaylistById(id: Long) = playlistDao.deletePlaylistById(id)

    suspend fun addMusicToPlaylist(playlistId: Long, musicId: Long) {
        // A null maximum, as for a playlist with no songs, becomes -1, so the first song gets
        // position 0. With positions 0 to 3 taken, the next song gets 4.
        val maxPosition = playlistDao.getMaxPosition(playlistId) ?: -1
        val playlistMusic = PlaylistMusic(
            playlistId = playlistId,
            musicId = musicId,
            position = maxPosition + 1
        )
        playlistDao.insertPlaylistMusic(playlistMusic)
        // The timestamp is refreshed after the link is inserted, using the current epoch
        // milliseconds.
        playlistDao.updatePlaylistTimestamp(playlistId, System.currentTimeMillis())
    }

    suspend fun removeMusicFromPlaylist(playlistId: Long, musicId: Long) {
        // Removal leaves a gap in positions. The remaining songs keep their numbers, which still
        // sort in order, and later appends go after the maximum.
        playlistDao.removeMusicFromPlaylist(playlistId, musicId)
        playlistDao.updatePlaylistTimestamp(playlistId, System.currentTimeMillis())
    }

    suspend fun isMusicInPlaylist(playlistId: Long, musicId: Long): Boolean =
        playlistDao.isMusicInPlaylist(playlistId, musicId)

    suspend fun getMusicCountInPlaylist(playlistId: Long): Int =
        playlistDao.getMusicCountInPlaylist(playlistId)
}

/*
 * Declares Room access to playlists and their playlist_music links, with Flow queries for lists
 * and contents and suspend functions for one-shot reads and writes; a link's position and a
 * playlist's updatedAt are kept through the separate getMaxPosition and updatePlaylistTimestamp
 * calls.
 */
package br.com.ralraria.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.model.Playlist
import br.com.ralraria.data.model.PlaylistMusic
import br.com.ralraria.data.model.PlaylistWithMusics
import kotlinx.coroutines.flow.Flow

@Dao
interface PlaylistDao {
    @Query("SELECT * FROM playlists ORDER BY createdAt DESC")
    fun getAllPlaylists(): Flow<List<Playlist>>

    /**
     * The Transaction annotation makes the playlist query and the song load for its relation read
     * the same database state.
     */
    @Transaction
    @Query("SELECT * FROM playlists ORDER BY createdAt DESC")
    fun getAllPlaylistsWithMusics(): Flow<List<PlaylistWithMusics>>

    @Query("SELECT * FROM playlists WHERE id = :id")
    suspend fun getPlaylistById(id: Long): Playlist?

    @Query("SELECT * FROM playlists WHERE name = :name LIMIT 1")
    suspend fun getPlaylistByName(name: String): Playlist?

    @Transaction
    @Query("SELECT * FROM playlists WHERE id = :playlistId")
    fun getPlaylistWithMusics(playlistId: Long): Flow<PlaylistWithMusics?>

    /**
     * The inner join drops links whose song row is absent, and ordering by position keeps the
     * playlist's own order rather than the song's addedDate.
     */
    @Query("SELECT music.* FROM music INNER JOIN playlist_music ON music.id = playlist_music.musicId WHERE playlist_music.playlistId = :playlistId ORDER BY playlist_music.position ASC")
    fun getMusicsInPlaylist(playlistId: Long): Flow<List<Music>>

    @Insert
    suspend fun insertPlaylist(playlist: Playlist): Long

    @Update
    suspend fun updatePlaylist(playlist: Playlist)

    @Delete
    suspend fun deletePlaylist(playlist: Playlist)

    @Query("DELETE FROM playlists WHERE id = :id")
    suspend fun deletePlaylistById(id: Long)

    /**
     * Returns null rather than 0 when the playlist has no links; for links at positions 0, 3 and 7
     * it gives 7.
     */
    @Query("SELECT MAX(position) FROM playlist_music WHERE playlistId = :playlistId")
    suspend fun getMaxPosition(playlistId: Long): Int?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPlaylistMusic(playlistMusic: PlaylistMusic)

    @Query("UPDATE playlists SET updatedAt = :timestamp WHERE id = :playlistId")
    suspend fun updatePlaylistTimestamp(playlistId: Long, timestamp: Long)

    @Query("DELETE FROM playlist_music WHERE playlistId = :playlistId AND musicId = :musicId")
    suspend fun removeMusicFromPlaylist(playlistId: Long, musicId: Long)

    /**
     * EXISTS yields 0 or 1, which is read as the Boolean result.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM playlist_music WHERE playlistId = :playlistId AND musicId = :musicId)")
    suspend fun isMusicInPlaylist(playlistId: Long, musicId: Long): Boolean

    @Query("SELECT COUNT(*) FROM playlist_music WHERE playlistId = :playlistId")
    suspend fun getMusicCountInPlaylist(playlistId: Long): Int
}

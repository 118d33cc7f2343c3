/*
 * Declares Room access to the music table: three Flow lists that Room re-runs when the table
 * changes, lookups by id, YouTube URL or file path, and updates for play statistics and the
 * favorite flag.
 */
package br.com.ralraria.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import br.com.ralraria.data.model.Music
import kotlinx.coroutines.flow.Flow

@Dao
interface MusicDao {
    @Query("SELECT * FROM music ORDER BY addedDate DESC")
    fun getAllMusic(): Flow<List<Music>>

    @Query("SELECT * FROM music WHERE isFavorite = 1 ORDER BY addedDate DESC")
    fun getFavoriteMusic(): Flow<List<Music>>

    /**
     * In SQLite a NULL lastPlayedDate sorts after every set value under DESC, so never-played
     * songs fill the 20 slots only when fewer than 20 songs have been played.
     */
    @Query("SELECT * FROM music ORDER BY lastPlayedDate DESC LIMIT 20")
    fun getRecentlyPlayed(): Flow<List<Music>>

    @Query("SELECT * FROM music WHERE id = :id")
    suspend fun getMusicById(id: Long): Music?

    @Query("SELECT * FROM music WHERE youtubeUrl = :youtubeUrl LIMIT 1")
    suspend fun getMusicByYoutubeUrl(youtubeUrl: String): Music?

    @Query("SELECT * FROM music WHERE filePath = :filePath LIMIT 1")
    suspend fun getMusicByFilePath(filePath: String): Music?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMusic(music: Music): Long

    @Update
    suspend fun updateMusic(music: Music)

    @Delete
    suspend fun deleteMusic(music: Music)

    @Query("DELETE FROM music WHERE filePath = :filePath")
    suspend fun deleteByFilePath(filePath: String)

    /**
     * The increment happens inside SQL, so two plays recorded close together both count without a
     * read-modify-write in Kotlin.
     */
    @Query("UPDATE music SET playCount = playCount + 1, lastPlayedDate = :timestamp WHERE id = :id")
    suspend fun incrementPlayCount(id: Long, timestamp: Long)

    @Query("UPDATE music SET isFavorite = :isFavorite WHERE id = :id")
    suspend fun updateFavoriteStatus(id: Long, isFavorite: Boolean)
}

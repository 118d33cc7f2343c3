/*
 * Room join row linking one playlist to one music. The key is the pair, so a song can appear at
 * most once per playlist. position stores an order number, and addedAt defaults to creation time
 * in epoch milliseconds.
 */
package br.com.ralraria.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * One song in one playlist. Deleting the playlist or the song deletes the link.
 */
@Entity(
    tableName = "playlist_music",
    primaryKeys = ["playlistId", "musicId"],
    foreignKeys = [
        ForeignKey(
            entity = Playlist::class,
            parentColumns = ["id"],
            childColumns = ["playlistId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Music::class,
            parentColumns = ["id"],
            childColumns = ["musicId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("musicId")]
)
/**
 * The musicId index serves lookups and cascade deletes from the music side; the composite primary
 * key already leads with playlistId.
 */
data class PlaylistMusic(
    val playlistId: Long,
    val musicId: Long,
    val position: Int,
    val addedAt: Long = System.currentTimeMillis()
)

/*
 * Room table row describing one saved track and its listening statistics.
 */
package br.com.ralraria.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 makes Room generate the key on insert; addedDate defaults to construction time.
 */
@Entity(tableName = "music")
data class Music(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    
    val title: String,
    val artist: String,
    val duration: Long,
    val filePath: String,
    val thumbnailUrl: String? = null,
    val youtubeUrl: String? = null,
    val addedDate: Long = System.currentTimeMillis(),
    val isFavorite: Boolean = false,
    val playCount: Int = 0,
    val lastPlayedDate: Long? = null
)

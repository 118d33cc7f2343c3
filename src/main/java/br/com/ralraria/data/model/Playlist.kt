/*
 * Room table row for a named playlist with creation and update timestamps.
 */
package br.com.ralraria.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Timestamps default to construction time; an id of 0 lets Room assign the key.
 */
@Entity(tableName = "playlists")
data class Playlist(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    
    val name: String,
    val description: String = "",
    val coverUrl: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)

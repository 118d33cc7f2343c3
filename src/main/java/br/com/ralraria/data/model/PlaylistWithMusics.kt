/*
 * Room relation that loads a playlist with its musics through playlist_music, matching playlistId
 * to the playlist and musicId to each music.
 */
package br.com.ralraria.data.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class PlaylistWithMusics(
    @Embedded val playlist: Playlist,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = PlaylistMusic::class,
            parentColumn = "playlistId",
            entityColumn = "musicId"
        )
    )
    val musics: List<Music>
)

/*
 * Declares the Room database holding the music, playlist and playlist-music tables at schema
 * version 1, and provides one DAO for music and one for playlists.
 */
package br.com.ralraria.data.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import br.com.ralraria.data.model.Music;
import br.com.ralraria.data.model.Playlist;
import br.com.ralraria.data.model.PlaylistMusic;

@Database(entities = {Music.class, Playlist.class, PlaylistMusic.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract MusicDao musicDao();

    public abstract PlaylistDao playlistDao();
}

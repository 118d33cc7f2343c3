package br.com.ralraria.data.local;

import androidx.room.RoomDatabase;

/**
 * Room entry point that hands out the DAOs; every DAO shares this one database instance.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract MusicDao musicDao();

    public abstract PlaylistDao playlistDao();
}

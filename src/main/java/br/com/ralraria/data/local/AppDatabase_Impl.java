/*
 * The Room implementation of AppDatabase. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates or drops the schema, turns on foreign keys when the database opens, and compares the
 * live tables with the expected TableInfo. The identity hash written into room_master_table lets
 * Room detect a schema that no longer matches this code. The invalidation tracker watches the same
 * three tables. The DAOs are created lazily, once each, and clearAllTables empties every table
 * inside one transaction and then compacts the file.
 */
package br.com.ralraria.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database behind AppDatabase: the music, playlists and playlist_music tables, with the links
 * of playlist_music removed together with their playlist or song.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile lets the double-checked lazy creation in musicDao hand a fully built instance to
     * other threads.
     */
    private volatile MusicDao _musicDao;

    private volatile PlaylistDao _playlistDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1. The two hash arguments are the identity hash and
        // the legacy hash, and on open RoomOpenHelper checks them against the hash stored in
        // room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Each NOT NULL here must match the notNull flag of the matching Column in
                // onValidateSchema. Changing one side without the other makes validation fail.
                db.execSQL("CREATE TABLE IF NOT EXISTS `music` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `duration` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `thumbnailUrl` TEXT, `youtubeUrl` TEXT, `addedDate` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `lastPlayedDate` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `coverUrl` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
                // The composite primary key lets a song appear at most once per playlist.
                // Inserting the same playlistId and musicId pair again violates the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_music` (`playlistId` INTEGER NOT NULL, `musicId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `musicId`), FOREIGN KEY(`playlistId`) REFERENCES `playlists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`musicId`) REFERENCES `music`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // playlistId already leads the primary key, so only musicId needs its own index
                // for lookups and cascades from music.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_playlist_music_musicId` ON `playlist_music` (`musicId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id and INSERT OR REPLACE keep a single row, so a rerun overwrites the
                // hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80a788acf703719094fe544db91efb76')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Runs on a destructive migration. Registered callbacks hear about it only after
                // all three tables are gone.
                db.execSQL("DROP TABLE IF EXISTS `music`");
                db.execSQL("DROP TABLE IF EXISTS `playlists`");
                db.execSQL("DROP TABLE IF EXISTS `playlist_music`");
                // mCallbacks may be null, so each callback loop checks it first.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker starts, so the tracker and later callbacks
                // use this connection.
                mDatabase = db;
                // SQLite enforces the foreign keys, and so the cascades, only when this is on.
                db.execSQL("PRAGMA foreign_keys = ON");
                // The invalidation tracker is prepared before the user onOpen callbacks run, so
                // changes they make are tracked.
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Room's standard step before a migration. onPostMigrate below has no matching
                // work.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Column arguments are name, type, notNull, primary-key position and default
                // value. Position 0 means the column is not part of the key. In playlist_music,
                // playlistId is 1 and musicId is 2, matching PRIMARY KEY(playlistId, musicId).
                final HashMap<String, TableInfo.Column> _columnsMusic = new HashMap<>(11);
                _columnsMusic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("youtubeUrl", new TableInfo.Column("youtubeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("addedDate", new TableInfo.Column("addedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("playCount", new TableInfo.Column("playCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("lastPlayedDate", new TableInfo.Column("lastPlayedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoMusic = new TableInfo("music", _columnsMusic, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // TableInfo.read takes the live schema from the database, and equals compares it
                // with the expected columns, foreign keys and indices.
                final TableInfo _existingMusic = TableInfo.read(db, "music");
                if (!_infoMusic.equals(_existingMusic)) {
                    // Returning false stops the open. The message names the table and its entity
                    // class and prints the expected and found schema.
                    return new RoomOpenHelper.ValidationResult(false, "music(br.com.ralraria.data.model.Music).\n Expected:\n" + _infoMusic + "\n Found:\n" + _existingMusic);
                }
                final HashMap<String, TableInfo.Column> _columnsPlaylists = new HashMap<>(6);
                _columnsPlaylists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaylists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaylists.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaylists.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaylists.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaylists.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoPlaylists = new TableInfo("playlists", _columnsPlaylists, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingPlaylists = TableInfo.read(db, "playlists");
                if (!_infoPlaylists.equals(_existingPlaylists)) {
                    return new RoomOpenHelper.ValidationResult(false, "playlists(br.com.ralraria.data.model.Playlist).\n Expected:\n" + _infoPlaylists + "\n Found:\n" + _existingPlaylists);
                }
                final HashMap<String, TableInfo.Column> _columnsPlaylistMusic = new HashMap<>(4);
                _columnsPlaylistMusic.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaylistMusic.put("musicId", new TableInfo.Column("musicId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaylistMusic.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlaylistMusic.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistMusic = new HashSet<>(2);
                // ForeignKey arguments are parent table, on-delete action, on-update action, child
                // columns and parent columns, mirroring the CREATE statement.
                _foreignKeysPlaylistMusic.add(new TableInfo.ForeignKey("playlists", "CASCADE", "NO ACTION", Arrays.asList("playlistId"), Arrays.asList("id")));
                _foreignKeysPlaylistMusic.add(new TableInfo.ForeignKey("music", "CASCADE", "NO ACTION", Arrays.asList("musicId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPlaylistMusic = new HashSet<>(1);
                _indicesPlaylistMusic.add(new TableInfo.Index("index_playlist_music_musicId", false, Arrays.asList("musicId"), Arrays.asList("ASC")));
                final TableInfo _infoPlaylistMusic = new TableInfo("playlist_music", _columnsPlaylistMusic, _foreignKeysPlaylistMusic, _indicesPlaylistMusic);
                final TableInfo _existingPlaylistMusic = TableInfo.read(db, "playlist_music");
                if (!_infoPlaylistMusic.equals(_existingPlaylistMusic)) {
                    return new RoomOpenHelper.ValidationResult(false, "playlist_music(br.com.ralraria.data.model.PlaylistMusic).\n Expected:\n" + _infoPlaylistMusic + "\n Found:\n" + _existingPlaylistMusic);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "80a788acf703719094fe544db91efb76", "80a788acf703719094fe544db91efb76");
        // SupportSQLiteOpenHelper treats a null name as an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views are declared, so both maps are empty and the tracker
        // watches the three tables by name.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "music", "playlists", "playlist_music");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The foreign-key checks wait until commit, so the delete order cannot fail on a
            // constraint. The ON DELETE CASCADE actions still remove playlist_music rows as their
            // parent rows go.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `music`");
            _db.execSQL("DELETE FROM `playlists`");
            _db.execSQL("DELETE FROM `playlist_music`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so that a failed delete still rolls back and releases
            // the transaction.
            super.endTransaction();
            // The full WAL checkpoint writes the deletions into the main database file before
            // VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
            // transaction, the compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converters its implementation needs, so Room can
        // check that they were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MusicDao.class, MusicDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PlaylistDao.class, PlaylistDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared, so this set is empty, as is the migration list
        // below.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public MusicDao musicDao() {
        // The fast path reads the volatile field without a lock. The second null check inside
        // synchronized keeps two racing callers from each building a MusicDao_Impl.
        if (_musicDao != null) {
            return _musicDao;
        } else {
            synchronized (this) {
                if (_musicDao == null) {
                    _musicDao = new MusicDao_Impl(this);
                }
                return _musicDao;
            }
        }
    }

    @Override
    public PlaylistDao playlistDao() {
        // Same double-checked pattern as musicDao, guarded by the same lock on this database.
        if (_playlistDao != null) {
            return _playlistDao;
        } else {
            synchronized (this) {
                if (_playlistDao == null) {
                    _playlistDao = new PlaylistDao_Impl(this);
                }
                return _playlistDao;
            }
        }
    }
}

/*
 * Implements PlaylistDao on a RoomDatabase. Writes run through CoroutinesRoom.execute inside a
 * transaction, either with an entity adapter or with a shared precompiled statement that is
 * acquired, bound and released on each call. Observable queries hand createFlow a callable plus
 * the tables it reads; the bound query lives as long as that callable and is released only in
 * finalize, while one-shot suspend queries release theirs after a single run. The
 * playlist-with-songs queries go through readPlaylistsWithMusics, which batches one junction query
 * for all the playlist ids, and rows are mapped by readPlaylist and readMusic.
 */
package br.com.ralraria.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.ralraria.data.model.Music;
import br.com.ralraria.data.model.Playlist;
import br.com.ralraria.data.model.PlaylistMusic;
import br.com.ralraria.data.model.PlaylistWithMusics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the playlists and playlist_music tables. Each write runs in its own
 * transaction; the list queries re-run whenever one of the tables they read changes, and the
 * queries with songs load them through the playlist_music junction.
 */
public final class PlaylistDao_Impl implements PlaylistDao {
    /**
     * Every adapter, shared statement and query in this class runs against this one database.
     */
    private final RoomDatabase __db;

    /**
     * Insertion adapters hold their compiled INSERT and bind one entity per call; the playlist
     * adapter also hands back the new rowid.
     */
    private final EntityInsertionAdapter<Playlist> __insertionAdapterOfPlaylist;

    private final EntityInsertionAdapter<PlaylistMusic> __insertionAdapterOfPlaylistMusic;

    private final EntityDeletionOrUpdateAdapter<Playlist> __deletionAdapterOfPlaylist;

    private final EntityDeletionOrUpdateAdapter<Playlist> __updateAdapterOfPlaylist;

    /**
     * Each shared statement compiles its SQL once and is handed out by acquire; every acquire
     * below is paired with a release in a finally block so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeletePlaylistById;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePlaylistTimestamp;

    private final SharedSQLiteStatement __preparedStmtOfRemoveMusicFromPlaylist;

    public PlaylistDao_Impl(RoomDatabase database) {
        this.__db = database;
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid; a nonzero id
        // is inserted as given, and OR ABORT makes a clash with an existing id throw and undo the
        // statement.
        this.__insertionAdapterOfPlaylist = new EntityInsertionAdapter<Playlist>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `playlists` (`id`,`name`,`description`,`coverUrl`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Playlist entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getDescription());
                // coverUrl is the only nullable playlist column, so it alone gets an explicit NULL
                // bind.
                if (entity.getCoverUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCoverUrl());
                }
                statement.bindLong(5, entity.getCreatedAt());
                statement.bindLong(6, entity.getUpdatedAt());
            }
        };
        // OR IGNORE keeps the first link of a song to a playlist, with its position, when the same
        // pair is added again.
        this.__insertionAdapterOfPlaylistMusic = new EntityInsertionAdapter<PlaylistMusic>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `playlist_music` (`playlistId`,`musicId`,`position`,`addedAt`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlaylistMusic entity) {
                statement.bindLong(1, entity.getPlaylistId());
                statement.bindLong(2, entity.getMusicId());
                statement.bindLong(3, entity.getPosition());
                statement.bindLong(4, entity.getAddedAt());
            }
        };
        // Only the id is bound, so the other fields of the passed playlist play no part in which
        // row is deleted; an id with no row deletes nothing.
        this.__deletionAdapterOfPlaylist = new EntityDeletionOrUpdateAdapter<Playlist>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `playlists` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Playlist entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // The id is bound twice, as the new value and as the WHERE key, so the update rewrites
        // every column of the row with that id and never moves a row to another id; an id with no
        // row updates nothing.
        this.__updateAdapterOfPlaylist = new EntityDeletionOrUpdateAdapter<Playlist>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `playlists` SET `id` = ?,`name` = ?,`description` = ?,`coverUrl` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Playlist entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getDescription());
                if (entity.getCoverUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCoverUrl());
                }
                statement.bindLong(5, entity.getCreatedAt());
                statement.bindLong(6, entity.getUpdatedAt());
                statement.bindLong(7, entity.getId());
            }
        };
        this.__preparedStmtOfDeletePlaylistById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM playlists WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdatePlaylistTimestamp = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE playlists SET updatedAt = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfRemoveMusicFromPlaylist = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM playlist_music WHERE playlistId = ? AND musicId = ?";
            }
        };
    }

    /**
     * No type converters are declared for this DAO; every column is read and bound with plain
     * long, int or string calls.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object insertPlaylist(final Playlist playlist, final Continuation<? super Long> continuation) {
        // Passing true tells CoroutinesRoom the callable runs a transaction; the explicit begin
        // and end then wrap the insert so an exception skips setTransactionSuccessful and
        // endTransaction rolls the insert back.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                __db.beginTransaction();
                try {
                    // insertAndReturnId yields the rowid SQLite used, so a playlist passed with id
                    // 0 returns the id assigned to the new row.
                    final Long _result = __insertionAdapterOfPlaylist.insertAndReturnId(playlist);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertPlaylistMusic(final PlaylistMusic playlistMusic, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Nothing reports whether a row was added; a caller that must know can ask
                    // isMusicInPlaylist first.
                    __insertionAdapterOfPlaylistMusic.insert(playlistMusic);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deletePlaylist(final Playlist playlist, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // The count of deleted rows from handle is dropped, so deleting a playlist
                    // that is already gone completes without error.
                    __deletionAdapterOfPlaylist.handle(playlist);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updatePlaylist(final Playlist playlist, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // The affected-row count is dropped, so updating a playlist whose id has no
                    // row completes silently.
                    __updateAdapterOfPlaylist.handle(playlist);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deletePlaylistById(final long id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is bound before the transaction starts, and the outer finally
                // releases it even when the delete or the transaction throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaylistById.acquire();
                _stmt.bindLong(1, id);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeletePlaylistById.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updatePlaylistTimestamp(final long playlistId, final long timestamp, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlaylistTimestamp.acquire();
                // Bind order follows the placeholders: timestamp fills SET updatedAt at index 1
                // and playlistId the WHERE at index 2; swapping them would write the id into
                // updatedAt.
                _stmt.bindLong(1, timestamp);
                _stmt.bindLong(2, playlistId);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdatePlaylistTimestamp.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object removeMusicFromPlaylist(final long playlistId, final long musicId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Only the given pair is removed and the remaining positions are not renumbered:
                // removing the song at position 1 from positions 0, 1, 2 leaves 0 and 2, which
                // still sort correctly in getMusicsInPlaylist while getMaxPosition still returns
                // 2.
                final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMusicFromPlaylist.acquire();
                _stmt.bindLong(1, playlistId);
                _stmt.bindLong(2, musicId);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfRemoveMusicFromPlaylist.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<Playlist>> getAllPlaylists() {
        // The query is acquired once per flow and reused on every re-run, which is why it is
        // released in the callable's finalize rather than after each call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playlists ORDER BY createdAt DESC", 0);
        // The table list decides invalidation: a change to playlists re-runs call and emits a
        // fresh list, while changes to other tables do not.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"playlists"}, new Callable<List<Playlist>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Playlist> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The list is sized from the cursor count; an empty table emits an empty list,
                    // not null.
                    final List<Playlist> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readPlaylist(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<List<PlaylistWithMusics>> getAllPlaylistsWithMusics() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playlists ORDER BY createdAt DESC", 0);
        // The flow watches playlist_music and music as well as playlists, so adding a link or
        // editing a song re-emits every playlist; the transaction makes the playlist query and the
        // batched song query read the same state.
        return CoroutinesRoom.createFlow(__db, true, new String[]{"playlist_music", "music", "playlists"}, new Callable<List<PlaylistWithMusics>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<PlaylistWithMusics> call() {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final List<PlaylistWithMusics> _result = readPlaylistsWithMusics(_cursor);
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Flow<PlaylistWithMusics> getPlaylistWithMusics(final long playlistId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playlists WHERE id = ?", 1);
        // The id is bound once here, so every re-run of this flow reads the same playlist.
        _statement.bindLong(1, playlistId);
        return CoroutinesRoom.createFlow(__db, true, new String[]{"playlist_music", "music", "playlists"}, new Callable<PlaylistWithMusics>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public PlaylistWithMusics call() {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final List<PlaylistWithMusics> _list = readPlaylistsWithMusics(_cursor);
                        __db.setTransactionSuccessful();
                        // No row gives null, so a deleted playlist emits null.
                        return _list.isEmpty() ? null : _list.get(0);
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Flow<List<Music>> getMusicsInPlaylist(final long playlistId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT music.* FROM music INNER JOIN playlist_music ON music.id = playlist_music.musicId WHERE playlist_music.playlistId = ? ORDER BY playlist_music.position ASC", 1);
        _statement.bindLong(1, playlistId);
        // Only music and playlist_music are watched, matching the two tables the join reads.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"music", "playlist_music"}, new Callable<List<Music>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Music> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are looked up by name once per run, since music.* gives the columns
                    // in table order rather than the fixed order readMusic takes.
                    final int[] _columns = musicColumns(_cursor);
                    final List<Music> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMusic(_cursor, _columns));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object getPlaylistById(final long id, final Continuation<? super Playlist> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playlists WHERE id = ?", 1);
        _statement.bindLong(1, id);
        // querySinglePlaylist takes over the bound statement and releases it after its single run.
        return querySinglePlaylist(_statement, continuation);
    }

    @Override
    public Object getPlaylistByName(final String name, final Continuation<? super Playlist> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playlists WHERE name = ? LIMIT 1", 1);
        _statement.bindString(1, name);
        return querySinglePlaylist(_statement, continuation);
    }

    @Override
    public Object getMaxPosition(final long playlistId, final Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(position) FROM playlist_music WHERE playlistId = ?", 1);
        _statement.bindLong(1, playlistId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // MAX over no rows is NULL, which reads as null.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        // For links at positions 0, 3 and 7 this returns 7.
                        return _cursor.getInt(0);
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object isMusicInPlaylist(final long playlistId, final long musicId, final Continuation<? super Boolean> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM playlist_music WHERE playlistId = ? AND musicId = ?)", 2);
        _statement.bindLong(1, playlistId);
        _statement.bindLong(2, musicId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // EXISTS yields one row of 0 or 1; the moveToFirst check falls back to false
                    // if no row comes back.
                    return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getMusicCountInPlaylist(final long playlistId, final Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM playlist_music WHERE playlistId = ?", 1);
        _statement.bindLong(1, playlistId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // COUNT(*) returns one row even for an unknown playlist, giving 0, the same
                    // value as the fallback.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Shared by getPlaylistById and getPlaylistByName: it owns the passed statement and releases
     * it after one run, so callers must not touch it afterwards; only the first row is read, which
     * for a name held by several playlists is whichever row SQLite returns first.
     */
    private Object querySinglePlaylist(final RoomSQLiteQuery _statement, final Continuation<? super Playlist> continuation) {
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Playlist>() {
            @Override
            public Playlist call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Returns null when no row matches.
                    return _cursor.moveToFirst() ? readPlaylist(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Reads every playlist row of the cursor and attaches its songs, loaded in one query for all
     * the playlist ids.
     */
    private List<PlaylistWithMusics> readPlaylistsWithMusics(final Cursor _cursor) {
        // The id index is looked up once and serves both passes over the cursor.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // Keys are the distinct playlist ids; each starts with an empty list, so a playlist
        // without songs ends with an empty list rather than null.
        final LongSparseArray<ArrayList<Music>> _collectionMusics = new LongSparseArray<>();
        while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionMusics.containsKey(_tmpKey)) {
                _collectionMusics.put(_tmpKey, new ArrayList<Music>());
            }
        }
        // Rewinds to before the first row so the second loop's moveToNext starts again at row 0;
        // without it the second loop would find the cursor already past the end and return an
        // empty result.
        _cursor.moveToPosition(-1);
        // Fills the lists in place with one query for all keys, before the second pass reads them.
        __fetchRelationshipmusicAsbrComRalrariaDataModelMusic(_collectionMusics);
        final List<PlaylistWithMusics> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final Playlist _tmpPlaylist = readPlaylist(_cursor);
            // The lookup finds the list put for this id in the first pass.
            final ArrayList<Music> _tmpMusicsCollection = _collectionMusics.get(_cursor.getLong(_cursorIndexOfId));
            // Result order follows the cursor, so playlists keep the order of the outer query.
            _result.add(new PlaylistWithMusics(_tmpPlaylist, _tmpMusicsCollection));
        }
        return _result;
    }

    private void __fetchRelationshipmusicAsbrComRalrariaDataModelMusic(final LongSparseArray<ArrayList<Music>> _map) {
        // No ids means no playlists, so no query is run.
        if (_map.isEmpty()) {
            return;
        }
        // When there are more ids than one statement may bind, RelationUtil splits the map into
        // chunks under the limit and calls this method again for each; each chunk then reaches the
        // query below.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
                __fetchRelationshipmusicAsbrComRalrariaDataModelMusic(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The junction's playlistId is selected as the twelfth column so each joined row can be
        // routed to its playlist; there is no ORDER BY, so songs within a list come in whatever
        // order SQLite returns the join.
        _stringBuilder.append("SELECT `music`.`id` AS `id`,`music`.`title` AS `title`,`music`.`artist` AS `artist`,`music`.`duration` AS `duration`,`music`.`filePath` AS `filePath`,`music`.`thumbnailUrl` AS `thumbnailUrl`,`music`.`youtubeUrl` AS `youtubeUrl`,`music`.`addedDate` AS `addedDate`,`music`.`isFavorite` AS `isFavorite`,`music`.`playCount` AS `playCount`,`music`.`lastPlayedDate` AS `lastPlayedDate`,_junction.`playlistId` FROM `playlist_music` AS _junction INNER JOIN `music` ON (_junction.`musicId` = `music`.`id`) WHERE _junction.`playlistId` IN (");
        final int _inputSize = _map.size();
        // One placeholder per key: three playlists give IN (?,?,?), bound below to keyAt(0),
        // keyAt(1) and keyAt(2).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The statement is sized to exactly the placeholder count and released in the finally
        // below.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        for (int i = 0; i < _inputSize; i++) {
            _stmt.bindLong(i + 1, _map.keyAt(i));
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // _junction.playlistId
            final int _itemKeyIndex = 11;
            // These fixed indices match the SELECT list: columns 0 to 10 are the music fields in
            // the order readMusic takes.
            final int[] _columns = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
            while (_cursor.moveToNext()) {
                final ArrayList<Music> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                // A song linked to two loaded playlists comes back as two rows and is added to
                // both lists as separate Music objects; a row whose playlistId has no entry in the
                // map is skipped.
                if (_tmpRelation != null) {
                    _tmpRelation.add(readMusic(_cursor, _columns));
                }
            }
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    private static Playlist readPlaylist(final Cursor _cursor) {
        // Indices are resolved by name on each call, so this works on any cursor holding these
        // columns, and getColumnIndexOrThrow throws if one is missing.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
        // coverUrl is mapped from NULL to null; the other columns are read without a check.
        return new Playlist(
                _cursor.getLong(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfDescription),
                _cursor.isNull(_cursorIndexOfCoverUrl) ? null : _cursor.getString(_cursorIndexOfCoverUrl),
                _cursor.getLong(_cursorIndexOfCreatedAt),
                _cursor.getLong(_cursorIndexOfUpdatedAt));
    }

    /**
     * The array order must match the layout readMusic reads, or fields would be taken from the
     * wrong columns.
     */
    private static int[] musicColumns(final Cursor _cursor) {
        return new int[]{
                CursorUtil.getColumnIndexOrThrow(_cursor, "id"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "title"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "artist"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "duration"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "filePath"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeUrl"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "addedDate"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "playCount"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedDate")};
    }

    /**
     * Reads one music row; c holds the indices of id, title, artist, duration, filePath,
     * thumbnailUrl, youtubeUrl, addedDate, isFavorite, playCount and lastPlayedDate in that order.
     */
    private static Music readMusic(final Cursor _cursor, final int[] c) {
        // getInt(c[8]) != 0 turns the stored integer into isFavorite, so any nonzero value reads
        // as true; thumbnailUrl, youtubeUrl and lastPlayedDate are checked for NULL, and a NULL
        // lastPlayedDate stays null rather than becoming 0.
        return new Music(
                _cursor.getLong(c[0]),
                _cursor.getString(c[1]),
                _cursor.getString(c[2]),
                _cursor.getLong(c[3]),
                _cursor.getString(c[4]),
                _cursor.isNull(c[5]) ? null : _cursor.getString(c[5]),
                _cursor.isNull(c[6]) ? null : _cursor.getString(c[6]),
                _cursor.getLong(c[7]),
                _cursor.getInt(c[8]) != 0,
                _cursor.getInt(c[9]),
                _cursor.isNull(c[10]) ? null : _cursor.getLong(c[10]));
    }
}

/*
 * Implements the music table's reads and writes on top of Room. Each write runs as a suspending
 * call that wraps its single statement in its own transaction. Each list read returns a Flow that
 * re-runs its query whenever the music table changes. The constructor builds three entity adapters
 * (insert-or-replace, delete by id, full-row update) and three shared statements (favorite flag,
 * play count, delete by path) once over the same database, and the write methods reuse them.
 * One-shot lookups return a single Music or null, and readMusicList and readSingleMusic rebuild
 * Music objects from cursor rows with the same column mapping the adapters bind.
 */
package br.com.ralraria.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import br.com.ralraria.data.model.Music;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class MusicDao_Impl implements MusicDao {
    /**
     * Shared by every adapter and statement below; each write method begins and ends its own
     * transaction on it.
     */
    private final RoomDatabase __db;

    /**
     * With INSERT OR REPLACE, a row that conflicts on a unique key, such as the same id, is
     * removed and the new one written instead of raising an error, so saving the same entity twice
     * is allowed.
     */
    private final EntityInsertionAdapter<Music> __insertionAdapterOfMusic;

    /**
     * Only the id is bound, so every other field of the Music passed in is ignored when deleting.
     */
    private final EntityDeletionOrUpdateAdapter<Music> __deletionAdapterOfMusic;

    /**
     * Rewrites every column of the row with the entity's id; UPDATE OR ABORT makes a constraint
     * violation throw, which skips setTransactionSuccessful and so rolls the transaction back.
     */
    private final EntityDeletionOrUpdateAdapter<Music> __updateAdapterOfMusic;

    /**
     * Shared statements are compiled once and lent out through acquire and release; each caller
     * releases in a finally block so the next call can reuse the statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteStatus;

    private final SharedSQLiteStatement __preparedStmtOfIncrementPlayCount;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByFilePath;

    public MusicDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfMusic = new EntityInsertionAdapter<Music>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL so SQLite assigns a new row id
                return "INSERT OR REPLACE INTO `music` (`id`,`title`,`artist`,`duration`,`filePath`,`thumbnailUrl`,`youtubeUrl`,`addedDate`,`isFavorite`,`playCount`,`lastPlayedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Music entity) {
                // Parameter positions 1 to 11 follow the column list in createQuery one to one;
                // adding or reordering a column means renumbering every bind here and in the
                // update adapter.
                statement.bindLong(1, entity.getId());
                // title, artist and filePath are bound with no null check, so the entity must
                // supply non-null values for them.
                statement.bindString(2, entity.getTitle());
                statement.bindString(3, entity.getArtist());
                statement.bindLong(4, entity.getDuration());
                statement.bindString(5, entity.getFilePath());
                // Nullable text columns get an explicit NULL instead of a string, and the cursor
                // readers turn that back into null through isNull.
                if (entity.getThumbnailUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getThumbnailUrl());
                }
                if (entity.getYoutubeUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getYoutubeUrl());
                }
                statement.bindLong(8, entity.getAddedDate());
                // SQLite has no boolean type, so true is stored as 1 and false as 0, matching the
                // isFavorite = 1 filter in getFavoriteMusic and the != 0 test when reading.
                final int _tmp = entity.isFavorite() ? 1 : 0;
                statement.bindLong(9, (long) _tmp);
                statement.bindLong(10, entity.getPlayCount());
                // A never-played Music keeps lastPlayedDate as SQL NULL rather than 0, which lets
                // getRecentlyPlayed sort it after played rows.
                if (entity.getLastPlayedDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getLastPlayedDate());
                }
            }
        };
        this.__deletionAdapterOfMusic = new EntityDeletionOrUpdateAdapter<Music>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `music` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Music entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfMusic = new EntityDeletionOrUpdateAdapter<Music>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `music` SET `id` = ?,`title` = ?,`artist` = ?,`duration` = ?,`filePath` = ?,`thumbnailUrl` = ?,`youtubeUrl` = ?,`addedDate` = ?,`isFavorite` = ?,`playCount` = ?,`lastPlayedDate` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Music entity) {
                // The id is bound both as a SET value and, at parameter 12, as the WHERE key, so
                // the row keeps its key; if no row has that id, nothing changes and no error is
                // raised.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getTitle());
                statement.bindString(3, entity.getArtist());
                statement.bindLong(4, entity.getDuration());
                statement.bindString(5, entity.getFilePath());
                if (entity.getThumbnailUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getThumbnailUrl());
                }
                if (entity.getYoutubeUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getYoutubeUrl());
                }
                statement.bindLong(8, entity.getAddedDate());
                final int _tmp = entity.isFavorite() ? 1 : 0;
                statement.bindLong(9, (long) _tmp);
                statement.bindLong(10, entity.getPlayCount());
                if (entity.getLastPlayedDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getLastPlayedDate());
                }
                statement.bindLong(12, entity.getId());
            }
        };
        this.__preparedStmtOfUpdateFavoriteStatus = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE music SET isFavorite = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfIncrementPlayCount = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The count is incremented inside SQL, so no prior read is needed and each call
                // adds exactly one; for example, a count of 4 becomes 5 and lastPlayedDate becomes
                // the bound timestamp.
                return "UPDATE music SET playCount = playCount + 1, lastPlayedDate = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteByFilePath = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No LIMIT, so every row with this path is removed, not just one.
                return "DELETE FROM music WHERE filePath = ?";
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a long, int, boolean, String or
     * nullable Long that the binds and cursor reads handle directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object deleteByFilePath(final String filePath, final Continuation<? super Unit> continuation) {
        // The true argument asks Room to run the callable in a transaction context; the Object
        // returned follows the Kotlin suspend convention, so callers receive Unit once the delete
        // finishes.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired and bound before the transaction starts, and the outer
                // finally releases it even if execute throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFilePath.acquire();
                _stmt.bindString(1, filePath);
                Unit _result;
                try {
                    __db.beginTransaction();
                    try {
                        // If execute throws, setTransactionSuccessful is skipped and
                        // endTransaction rolls the delete back.
                        _stmt.execute();
                        __db.setTransactionSuccessful();
                        _result = Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteByFilePath.release(_stmt);
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object deleteMusic(final Music music, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handle runs the DELETE by id and returns an affected-row count that is
                    // discarded here, so deleting an id with no row is not an error.
                    __deletionAdapterOfMusic.handle(music);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<Music>> getAllMusic() {
        // The query has no parameters, so one statement is acquired here and kept for the whole
        // life of the Flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM music ORDER BY addedDate DESC", 0);
        // Naming the music table makes the Flow re-run call and emit a fresh list each time Room
        // changes that table; rows come newest addedDate first.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"music"}, new Callable<List<Music>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Music> call() throws IOException {
                // The cursor is closed after every run, while the statement stays open for the
                // next emission.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readMusicList(_cursor);
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<List<Music>> getFavoriteMusic() {
        // Every write path stores the flag as 1 or 0, so toggling a favorite through
        // updateFavoriteStatus re-emits this list with the change.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM music WHERE isFavorite = 1 ORDER BY addedDate DESC", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"music"}, new Callable<List<Music>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Music> call() throws IOException {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readMusicList(_cursor);
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object getMusicByFilePath(final String filePath, final Continuation<? super Music> continuation) {
        // LIMIT 1 has no ORDER BY, so if several rows share a path, which one comes back is not
        // fixed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM music WHERE filePath = ? LIMIT 1", 1);
        _statement.bindString(1, filePath);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Music>() {
            @Override
            public Music call() throws IOException {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Yields null when no row matches, so the suspend result is a nullable Music.
                    return readSingleMusic(_cursor);
                } finally {
                    _cursor.close();
                    // This one-shot query releases its statement after a single run, unlike the
                    // Flow queries that keep theirs.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getMusicById(final long id, final Continuation<? super Music> continuation) {
        // Matches on id, and an id with no row gives null from readSingleMusic.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM music WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Music>() {
            @Override
            public Music call() throws IOException {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readSingleMusic(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getMusicByYoutubeUrl(final String youtubeUrl, final Continuation<? super Music> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM music WHERE youtubeUrl = ? LIMIT 1", 1);
        // Rows with a NULL youtubeUrl never match, since SQL equality with NULL is never true; the
        // url passed in must be non-null for bindString.
        _statement.bindString(1, youtubeUrl);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Music>() {
            @Override
            public Music call() throws IOException {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readSingleMusic(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<Music>> getRecentlyPlayed() {
        // SQLite sorts NULL below every value, so under DESC never-played rows come last; with 5
        // played and 30 unplayed songs, the list holds the 5 played ones, most recent first, then
        // 15 unplayed ones in no fixed order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM music ORDER BY lastPlayedDate DESC LIMIT 20", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"music"}, new Callable<List<Music>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Music> call() throws IOException {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readMusicList(_cursor);
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object incrementPlayCount(final long id, final long timestamp, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementPlayCount.acquire();
                _stmt.bindLong(1, timestamp);
                // If no row has this id, the UPDATE changes nothing and completes without error.
                _stmt.bindLong(2, id);
                Unit _result;
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.execute();
                        __db.setTransactionSuccessful();
                        _result = Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfIncrementPlayCount.release(_stmt);
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object insertMusic(final Music music, final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                __db.beginTransaction();
                Long _result;
                try {
                    // insertAndReturnId yields the row id SQLite reports for this insert; for a
                    // Music with id 0 that is the newly assigned id.
                    _result = __insertionAdapterOfMusic.insertAndReturnId(music);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object updateFavoriteStatus(final long id, final boolean isFavorite, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteStatus.acquire();
                // The flag is converted to 1 or 0 the same way the adapters store isFavorite, so
                // getFavoriteMusic's isFavorite = 1 filter sees the change.
                final int _tmp = isFavorite ? 1 : 0;
                _stmt.bindLong(1, (long) _tmp);
                _stmt.bindLong(2, id);
                Unit _result;
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.execute();
                        __db.setTransactionSuccessful();
                        _result = Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateFavoriteStatus.release(_stmt);
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object updateMusic(final Music music, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handle applies the full-row UPDATE; a Music whose id has no row changes
                    // nothing and raises no error.
                    __updateAdapterOfMusic.handle(music);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Column indexes are looked up by name once before the loop, so the order of the SELECT *
     * columns does not matter, and a missing column throws instead of reading the wrong data.
     */
    private static List<Music> readMusicList(final Cursor _cursor) {
        final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _columnIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
        final int _columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _columnIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
        final int _columnIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
        final int _columnIndexOfYoutubeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeUrl");
        final int _columnIndexOfAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addedDate");
        final int _columnIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final int _columnIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
        final int _columnIndexOfLastPlayedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedDate");
        // The list is pre-sized to the row count; an empty cursor gives an empty list, never null.
        final List<Music> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final long _tmpId = _cursor.getLong(_columnIndexOfId);
            final String _tmpTitle = _cursor.getString(_columnIndexOfTitle);
            final String _tmpArtist = _cursor.getString(_columnIndexOfArtist);
            final long _tmpDuration = _cursor.getLong(_columnIndexOfDuration);
            final String _tmpFilePath = _cursor.getString(_columnIndexOfFilePath);
            final String _tmpThumbnailUrl = _cursor.isNull(_columnIndexOfThumbnailUrl) ? null : _cursor.getString(_columnIndexOfThumbnailUrl);
            final String _tmpYoutubeUrl = _cursor.isNull(_columnIndexOfYoutubeUrl) ? null : _cursor.getString(_columnIndexOfYoutubeUrl);
            final long _tmpAddedDate = _cursor.getLong(_columnIndexOfAddedDate);
            final boolean _tmpIsFavorite = _cursor.getInt(_columnIndexOfIsFavorite) != 0;
            final int _tmpPlayCount = _cursor.getInt(_columnIndexOfPlayCount);
            // Checking isNull first keeps a NULL lastPlayedDate as null, because getLong alone
            // would read it as 0.
            Long _tmpLastPlayedDate = null;
            if (!_cursor.isNull(_columnIndexOfLastPlayedDate)) {
                _tmpLastPlayedDate = _cursor.getLong(_columnIndexOfLastPlayedDate);
            }
            // Rows are appended in cursor order, so the list keeps the ORDER BY and LIMIT of
            // whichever query produced it.
            _result.add(new Music(_tmpId, _tmpTitle, _tmpArtist, _tmpDuration, _tmpFilePath, _tmpThumbnailUrl, _tmpYoutubeUrl, _tmpAddedDate, _tmpIsFavorite, _tmpPlayCount, _tmpLastPlayedDate));
        }
        return _result;
    }

    /**
     * Uses the same column mapping as readMusicList but reads only the first row, relying on each
     * caller's query to narrow the result.
     */
    private static Music readSingleMusic(final Cursor _cursor) {
        final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _columnIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
        final int _columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _columnIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
        final int _columnIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
        final int _columnIndexOfYoutubeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeUrl");
        final int _columnIndexOfAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addedDate");
        final int _columnIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final int _columnIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
        final int _columnIndexOfLastPlayedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedDate");
        final Music _result;
        // moveToFirst returns false on an empty cursor, so no match yields null instead of
        // throwing.
        if (_cursor.moveToFirst()) {
            final long _tmpId = _cursor.getLong(_columnIndexOfId);
            final String _tmpTitle = _cursor.getString(_columnIndexOfTitle);
            final String _tmpArtist = _cursor.getString(_columnIndexOfArtist);
            final long _tmpDuration = _cursor.getLong(_columnIndexOfDuration);
            final String _tmpFilePath = _cursor.getString(_columnIndexOfFilePath);
            final String _tmpThumbnailUrl = _cursor.isNull(_columnIndexOfThumbnailUrl) ? null : _cursor.getString(_columnIndexOfThumbnailUrl);
            final String _tmpYoutubeUrl = _cursor.isNull(_columnIndexOfYoutubeUrl) ? null : _cursor.getString(_columnIndexOfYoutubeUrl);
            final long _tmpAddedDate = _cursor.getLong(_columnIndexOfAddedDate);
            final boolean _tmpIsFavorite = _cursor.getInt(_columnIndexOfIsFavorite) != 0;
            final int _tmpPlayCount = _cursor.getInt(_columnIndexOfPlayCount);
            final Long _tmpLastPlayedDate = !_cursor.isNull(_columnIndexOfLastPlayedDate) ? Long.valueOf(_cursor.getLong(_columnIndexOfLastPlayedDate)) : null;
            _result = new Music(_tmpId, _tmpTitle, _tmpArtist, _tmpDuration, _tmpFilePath, _tmpThumbnailUrl, _tmpYoutubeUrl, _tmpAddedDate, _tmpIsFavorite, _tmpPlayCount, _tmpLastPlayedDate);
        } else {
            _result = null;
        }
        return _result;
    }
}

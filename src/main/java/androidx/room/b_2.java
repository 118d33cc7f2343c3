package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Abstract and empty. Subclasses must supply every SupportSQLiteOpenHelper method.
 */
public abstract class b_2 implements SupportSQLiteOpenHelper {
}

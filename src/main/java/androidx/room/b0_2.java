package androidx.room;

import sqlite.DatabaseHelper;

/**
 * Abstract and empty. Subclasses must supply every DatabaseHelper method.
 */
public abstract class b0_2 implements DatabaseHelper {
}

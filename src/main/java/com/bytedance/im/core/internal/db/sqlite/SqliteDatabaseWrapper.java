/*
 * Forwards row inserts, updates, deletes, raw queries, compiled statements and transaction control
 * to an Android SQLiteDatabase. Returned cursors and statements are wrapped in the package's own
 * wrapper types.
 */
package com.bytedance.im.core.internal.db.sqlite;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.im.core.internal.db.wrapper.CursorWrapper;
import com.bytedance.im.core.internal.db.wrapper.DatabaseWrapper;
import com.bytedance.im.core.internal.db.wrapper.StatementWrapper;

/**
 * Adapts SQLiteDatabase to DatabaseWrapper. Every call goes to the database given to the
 * constructor, or the one set later through setDatabase.
 */
public final class SqliteDatabaseWrapper implements DatabaseWrapper {
    private SQLiteDatabase database;

    @Override
    public final int updateRows(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns the number of rows changed; a null whereClause touches every row.
        return database.update(table, values, whereClause, whereArgs);
    }

    @Override
    public final int deleteRows(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    @Override
    public final long insertRow(String table, String nullColumnHack, ContentValues contentValues) {
        // Returns the new row ID, or -1 if the insert failed.
        return database.insert(table, nullColumnHack, contentValues);
    }

    @Override
    public final CursorWrapper rawQuery(String sql, String[] selectionArgs) {
        // The caller must close the returned wrapper to release the cursor.
        return new SqliteCursor(database.rawQuery(sql, selectionArgs));
    }

    public final SqliteDatabaseWrapper setDatabase(SQLiteDatabase sqLiteDatabase) {
        // Only later calls see the new database; cursors and statements already wrapped keep the
        // old one.
        this.database = sqLiteDatabase;
        return this;
    }

    public SqliteDatabaseWrapper(SQLiteDatabase sqLiteDatabase) {
        this.database = sqLiteDatabase;
    }

    @Override
    public final void execSQL(String sql) throws SQLException {
        database.execSQL(sql);
    }

    @Override
    public final boolean inTransaction() {
        // True while the current thread has a transaction open.
        return database.inTransaction();
    }

    @Override
    public final StatementWrapper compileStatement(String sql) throws SQLException {
        return new SqliteStatementWrapper(database.compileStatement(sql));
    }

    @Override
    public final void beginTransaction() {
        // Pair with endTransaction in a finally block. Changes commit only if
        // setTransactionSuccessful was called before endTransaction; otherwise they roll back.
        database.beginTransaction();
    }

    @Override
    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public final void endTransaction() {
        database.endTransaction();
    }
}

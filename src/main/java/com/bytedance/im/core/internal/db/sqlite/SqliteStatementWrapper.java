/*
 * Wraps a compiled Android SQLiteStatement: bind values, run it as an insert or an update/delete,
 * then either call clearBindings to reuse it or close to release it.
 */
package com.bytedance.im.core.internal.db.sqlite;

import android.database.sqlite.SQLiteStatement;

import com.bytedance.im.core.internal.db.wrapper.StatementWrapper;

public final class SqliteStatementWrapper implements StatementWrapper {
    private SQLiteStatement statement;

    @Override
    public final int executeUpdateDelete() {
        // Returns the count of rows changed.
        return statement.executeUpdateDelete();
    }

    public SqliteStatementWrapper(SQLiteStatement sqLiteStatement) {
        this.statement = sqLiteStatement;
    }

    @Override
    public final void bindLong(int index, long value) {
        // Parameter indexes start at 1, as in SQLite.
        statement.bindLong(index, value);
    }

    @Override
    public final void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public final long executeInsert() {
        // Returns the new row ID, or -1 on failure.
        return statement.executeInsert();
    }

    @Override
    public final void close() {
        statement.close();
    }

    @Override
    public final void clearBindings() {
        statement.clearBindings();
    }
}

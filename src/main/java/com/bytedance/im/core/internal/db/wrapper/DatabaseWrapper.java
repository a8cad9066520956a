/*
 * Abstracts the IM database's SQLite operations, so cursors and statements come back as wrapper
 * types rather than engine classes.
 */
package com.bytedance.im.core.internal.db.wrapper;

import android.content.ContentValues;
import android.database.SQLException;

/** The IM database, whatever engine it runs on. */
public interface DatabaseWrapper {
    int updateRows(String table, ContentValues values, String whereClause, String[] whereArgs);

    int deleteRows(String table, String whereClause, String[] whereArgs);

    long insertRow(String table, String nullColumnHack, ContentValues contentValues);

    CursorWrapper rawQuery(String sql, String[] selectionArgs);

    void execSQL(String sql) throws SQLException;

    boolean inTransaction();

    StatementWrapper compileStatement(String sql) throws SQLException;

    /**
     * Callers pair begin with end in a finally block and mark success in between, as
     * ConversationCacheManager.saveConversations does.
     */
    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}

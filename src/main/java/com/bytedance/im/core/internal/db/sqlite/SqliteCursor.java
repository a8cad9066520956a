/*
 * Wraps an Android Cursor behind CursorWrapper and forwards each call unchanged. Callers position
 * it with moveToFirst and moveToNext, read columns by zero-based index, and must call close when
 * done.
 */
package com.bytedance.im.core.internal.db.sqlite;

import android.database.Cursor;

import com.bytedance.im.core.internal.db.wrapper.CursorWrapper;

public final class SqliteCursor implements CursorWrapper {
    private Cursor cursor;

    public SqliteCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public final int getIntAt(int i) {
        return cursor.getInt(i);
    }

    @Override
    public final int getColumnIndexOf(String columnName) {
        // Returns -1 when the column is absent, so check the result before passing it to the
        // getters.
        return cursor.getColumnIndex(columnName);
    }

    @Override
    public final void close() {
        cursor.close();
    }

    @Override
    public final int getCount() {
        return cursor.getCount();
    }

    @Override
    public final long getLongAt(int i) {
        return cursor.getLong(i);
    }

    @Override
    public final String getStringAt(int i) {
        return cursor.getString(i);
    }

    @Override
    public final boolean moveToFirst() {
        // False when the result set is empty.
        return cursor.moveToFirst();
    }

    @Override
    public final boolean moveToNext() {
        return cursor.moveToNext();
    }
}

package com.bytedance.im.core.internal.db.wrapper;

/** A compiled statement of the IM database; bind indexes start at 1. */
public interface StatementWrapper {
    int executeUpdateDelete();

    void bindLong(int index, long value);

    void bindString(int index, String value);

    long executeInsert();

    void close();

    void clearBindings();
}

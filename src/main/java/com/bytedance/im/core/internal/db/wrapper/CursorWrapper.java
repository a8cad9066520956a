package com.bytedance.im.core.internal.db.wrapper;

/** A query result of the IM database, whatever engine it runs on. */
public interface CursorWrapper {
    int getIntAt(int i);

    int getColumnIndexOf(String columnName);

    void close();

    int getCount();

    long getLongAt(int i);

    String getStringAt(int i);

    boolean moveToFirst();

    boolean moveToNext();
}

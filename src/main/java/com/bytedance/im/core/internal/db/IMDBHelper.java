/*
 * Opens the im.db SQLite file at schema version 1 and hands it out behind DatabaseWrapper;
 * onCreate and onUpgrade do nothing, so table setup happens elsewhere, as in
 * ConversationCacheManager.init.
 */
package com.bytedance.im.core.internal.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.im.core.internal.db.sqlite.SqliteDatabaseWrapper;
import com.bytedance.im.core.internal.db.wrapper.DatabaseWrapper;

/** Opens the IM database on Android's SQLite; its tables are made by their owners. */
public class IMDBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "im.db";

    public IMDBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DatabaseWrapper openDatabase() {
        // getWritableDatabase opens or creates the file on the first call and may block on disk
        // I/O.
        return new SqliteDatabaseWrapper(getWritableDatabase());
    }
}

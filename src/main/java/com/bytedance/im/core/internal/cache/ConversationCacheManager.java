/*
 * Keeps conversation ids by type in one SQLite table reached through a DatabaseWrapper. init
 * creates the table and publishes the database; after that, reads gather one type's ids and writes
 * upsert a batch in a transaction. Until init has run, reads return null and writes do nothing.
 */
package com.bytedance.im.core.internal.cache;

import com.bytedance.im.core.internal.db.wrapper.CursorWrapper;
import com.bytedance.im.core.internal.db.wrapper.DatabaseWrapper;
import com.bytedance.im.core.internal.db.wrapper.StatementWrapper;

import java.util.ArrayList;
import java.util.List;

/** The conversations stored in the IM database (table conversation_list), by conversation type. */
public final class ConversationCacheManager {
    /**
     * conversation_id is the primary key, so saving an id again replaces its row, including its
     * type and time.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS conversation_list ("
            + "conversation_id TEXT PRIMARY KEY, conversation_type INTEGER, updated_time INTEGER)";
    /**
     * The field is volatile so that a database set by init on one thread is seen by readers on
     * other threads.
     */
    private static volatile DatabaseWrapper sDatabase;

    private ConversationCacheManager() {
    }

    public static void init(DatabaseWrapper database) {
        // The table is created before the field is published, so no caller sees a database that
        // lacks it.
        database.execSQL(CREATE_TABLE);
        sDatabase = database;
    }

    /** The stored conversation ids of the type; null before init. */
    public static List<String> getConversationIds(int type) {
        DatabaseWrapper db = sDatabase;
        if (db == null) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        CursorWrapper cursor = db.rawQuery("SELECT conversation_id FROM conversation_list WHERE conversation_type = ?",
                new String[]{String.valueOf(type)});
        try {
            int column = cursor.getColumnIndexOf("conversation_id");
            // An empty result skips the loop and returns an empty list.
            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getStringAt(column));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /** Stores the conversations (or refreshes their time) in one transaction. */
    public static void saveConversations(int type, List<String> conversationIds, long updatedTime) {
        DatabaseWrapper db = sDatabase;
        if (db == null) {
            return;
        }
        StatementWrapper statement = db.compileStatement(
                "INSERT OR REPLACE INTO conversation_list (conversation_id, conversation_type, updated_time) VALUES (?, ?, ?)");
        db.beginTransaction();
        try {
            for (String id : conversationIds) {
                statement.clearBindings();
                statement.bindString(1, id);
                statement.bindLong(2, type);
                statement.bindLong(3, updatedTime);
                statement.executeInsert();
            }
            // This is reached only after every insert succeeds; an exception skips it, so
            // endTransaction rolls back all the rows.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            statement.close();
        }
    }
}

/*
 * Tests the IM conversation check and the database wrapper under Robolectric. The check test
 * stores conversation ids per type through ConversationCacheManager, runs
 * ConversationChecker.check, and reads the type and list that the listener copies into fields.
 * Each assertion follows get() on what check returns. The wrapper test runs inserts, a transaction
 * that is not committed, a query, an update and deletes on a database opened through IMDBHelper.
 */
package com.bytedance.im.core.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.bytedance.im.core.internal.cache.ConversationCacheManager;
import com.bytedance.im.core.internal.db.IMDBHelper;
import com.bytedance.im.core.internal.db.wrapper.CursorWrapper;
import com.bytedance.im.core.internal.db.wrapper.DatabaseWrapper;
import com.bytedance.im.core.internal.db.wrapper.StatementWrapper;
import com.bytedance.im.core.proto.ConversationCheckInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConversationCheckTest {
    private List<?> result;
    private int resultType;

    /**
     * Each check overwrites both fields, so assertions read the latest call's results;
     * checkStartTime is ignored.
     */
    private final ConversationCheckListener listener = (type, infos, checkStartTime) -> {
        resultType = type;
        result = infos;
    };

    /**
     * Maps infos to their ids, keeping null entries as null, so expected lists can show null and
     * empty ids in place.
     */
    private static List<String> ids(List<?> infos) {
        List<String> ids = new ArrayList<>();
        for (Object info : infos) {
            ids.add(info == null ? null : ((ConversationCheckInfo) info).conversation_id);
        }
        return ids;
    }

    @Test
    public void reportsTheServerConversationsNotStoredYet() throws Exception {
        // The app's init opened the IM database.
        ConversationCacheManager.saveConversations(1, Arrays.asList("a", "b"), 100L);
        ConversationCacheManager.saveConversations(2, Arrays.asList("c"), 100L);
        List<ConversationCheckInfo> server = Arrays.asList(new ConversationCheckInfo("a"), new ConversationCheckInfo("c"),
                null, new ConversationCheckInfo(""), new ConversationCheckInfo("d"));

        // For type 1, with a and b stored, a is dropped as already stored. c is kept because it
        // was stored under type 2, null and the empty id are dropped, and the result is c, d.
        ConversationChecker.check(1, server, listener).get();
        assertEquals(1, resultType);
        assertEquals(Arrays.asList("c", "d"), ids(result));

        // With nothing stored for a type, the list goes on as it came.
        ConversationChecker.check(3, server, listener).get();
        // ids keeps the null entry, so the expected list holds null in third place.
        assertEquals(Arrays.asList("a", "c", null, "", "d"), ids(result));
    }

    @Test
    public void theWrapperWorksOnTheDatabaseItIsGiven() {
        DatabaseWrapper db = new IMDBHelper(RuntimeEnvironment.getApplication()).openDatabase();
        db.execSQL("CREATE TABLE t (id INTEGER PRIMARY KEY, name TEXT)");
        ContentValues values = new ContentValues();
        values.put("name", "x");
        // insertRow returns the new row id. The table is fresh, so this row gets id 1 and the
        // compiled insert below gets 2.
        assertEquals(1L, db.insertRow("t", null, values));

        db.beginTransaction();
        StatementWrapper insert = db.compileStatement("INSERT INTO t (name) VALUES (?)");
        insert.bindString(1, "y");
        assertEquals(2L, insert.executeInsert());
        insert.close();
        assertTrue(db.inTransaction());
        db.endTransaction();
        // Not marked successful: rolled back.
        CursorWrapper cursor = db.rawQuery("SELECT name FROM t WHERE id > ?", new String[]{"0"});
        // The query for id > 0 finds only the row named x, so row 2, named y, did not persist.
        assertEquals(1, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        assertEquals("x", cursor.getStringAt(cursor.getColumnIndexOf("name")));
        assertFalse(cursor.moveToNext());
        cursor.close();

        values.put("name", "z");
        // Renames row 1 to z, so the compiled delete by name removes exactly that row. deleteRows
        // then finds nothing left and returns 0.
        assertEquals(1, db.updateRows("t", values, "id = ?", new String[]{"1"}));
        StatementWrapper delete = db.compileStatement("DELETE FROM t WHERE name = ?");
        delete.bindString(1, "z");
        assertEquals(1, delete.executeUpdateDelete());
        delete.close();
        assertEquals(0, db.deleteRows("t", null, null));
    }
}

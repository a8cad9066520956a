package com.ss.android.ugc.aweme.user.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.app.SharePrefCache;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.thread.ExecutorHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the device's contacts (name and phone numbers) to the app's API host so friends can be
 * found; a successful upload records its time.
 */
public final class ContactsUploadManager {
    public static ChangeQuickRedirect patchRedirect;
    private static final ContactsUploadManager INSTANCE = new ContactsUploadManager();

    public final Context context = AppContextManager.INSTANCE.getApplicationContext();

    private ContactsUploadManager() {
    }

    public static ContactsUploadManager getInstance() {
        return INSTANCE;
    }

    /** Reads the contacts and uploads them in the background; scene tells which page asked. */
    public void upload(Context context, int scene) {
        ExecutorHolder.ioExecutor().execute(() -> {
            try {
                JSONObject body = new JSONObject().put("scene", scene).put("contacts", readContacts(context));
                Request request = new Request.Builder().url(Api.BASE_URL + "/aweme/v1/upload/contacts/")
                        .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        SharePrefCache.inst().getContactsUploadedLastTime().set(System.currentTimeMillis());
                    }
                }
            } catch (Exception e) {
                Log.w("ContactsUpload", "upload failed", e);
            }
        });
    }

    private static JSONArray readContacts(Context context) throws org.json.JSONException {
        JSONArray contacts = new JSONArray();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                contacts.put(new JSONObject().put("name", cursor.getString(0)).put("phone", cursor.getString(1)));
            }
        }
        return contacts;
    }
}

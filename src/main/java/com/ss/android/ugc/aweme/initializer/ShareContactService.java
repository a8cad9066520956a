/*
 * Fetches the share contact list off the main thread through a bolts Task, using OkHttp, and
 * parses it with Gson. The continuation runs on the UI thread executor, so the callback's handlers
 * run there. A fault anywhere in load, whether from HTTP or from parsing, reaches the error
 * handler.
 */
package com.ss.android.ugc.aweme.initializer;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.port.in.PublishPortApi;
import com.ss.android.ugc.aweme.shortvideo.model.ImShareContactListStruct;

import bolts.Task;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The publish page's share contacts: asks the API host for the IM contacts in the background and
 * answers the callback on the main thread (ShareContactHandler on success, ShareErrorHandler else).
 */
public final class ShareContactService {
    public static ChangeQuickRedirect redirector;

    public void fetchShareContacts(PublishPortApi.ShareResultCallback callback) {
        ShareContactHandler onSuccess = new ShareContactHandler(callback);
        ShareErrorHandler onError = new ShareErrorHandler(callback);
        // continueWith runs whether load failed or not, and only one of the two handlers fires for
        // each call.
        Task.callInBackground(ShareContactService::load).continueWith(task -> {
            if (task.isFaulted()) {
                onError.invoke(task.getError());
            } else {
                onSuccess.invoke(task.getResult());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private static ImShareContactListStruct load() throws Exception {
        Request request = new Request.Builder().url(Api.BASE_URL + "/aweme/v1/im/share/contact/list/").build();
        // try-with-resources closes the response and its body on every path, including the thrown
        // one.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-success code or a missing body becomes an IOException, which faults the task.
            // For example, a 500 reaches ShareErrorHandler as "share contacts: HTTP 500".
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("share contacts: HTTP " + response.code());
            }
            return new Gson().fromJson(response.body().string(), ImShareContactListStruct.class);
        }
    }
}

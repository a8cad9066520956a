package com.ss.android.ugc.aweme.share.fe.method;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.fe.base.BaseCommonJavaMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's "shareAweme": shares a video (its title and share URL) through the system share sheet,
 * and answers code 1 when the sheet opened, 0 when there was nothing to share or no page to open it.
 */
public class ShareAwemeMethod extends BaseCommonJavaMethod {
    private final Context context;

    public ShareAwemeMethod(Context context) {
        this.context = context;
    }

    @Override
    public void handle(JSONObject params, ResultCallback callback) throws JSONException {
        Context from = getContext() != null ? getContext() : context;
        String url = params.optString("share_url");
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(params.optString("aweme_id"))) {
            url = com.ss.android.ugc.aweme.app.api.Api.BASE_URL + "/share/video/" + params.optString("aweme_id");
        }
        boolean shared = from != null && !TextUtils.isEmpty(url);
        if (shared) {
            String title = params.optString("title");
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? url : title + " " + url);
            Intent chooser = Intent.createChooser(send, title);
            if (!(from instanceof android.app.Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(chooser);
        }
        if (callback != null) {
            callback.onResult(new JSONObject().put("code", shared ? 1 : 0));
        }
    }
}

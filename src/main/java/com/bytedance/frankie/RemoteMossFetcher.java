/*
 * A background ApiThread that asks a server for the patch configuration and hands the results to a
 * FetchCallback. run sends a gzipped JSON body through FrankieManager's config.request, passes the
 * raw "patch" array text to onPatchesLoaded, then handlePatches turns each entry that is not
 * offline into a PatchInfo and delivers the list to onPatchListLoaded. FrankieManager must already
 * be initialized, because its application and config fields are read here.
 */
package com.bytedance.frankie;

import android.content.pm.ApplicationInfo;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.dispatcher.ApiThread;
import com.bytedance.frameworks.baselib.network.dispatcher.IRequest;
import com.bytedance.frankie.patch.model.PatchInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteMossFetcher extends ApiThread {
    private FetchCallback callback;

    public RemoteMossFetcher(FetchCallback callback) {
        super("RemoteMossFetcher", IRequest.Priority.NORMAL);
        this.callback = callback;
    }

    /**
     * Null application or array returns without any callback; an empty array still delivers an
     * empty list. An entry that throws while being parsed is skipped and the rest are kept.
     */
    private void handlePatches(JSONArray patchArray) {
        if (FrankieManager.getInstance().application == null) {
            return;
        }
        if (patchArray == null) {
            return;
        }
        List<PatchInfo> list = new ArrayList<>();
        if (patchArray.length() > 0) {
            PatchInfo patchInfo;
            JSONObject data;
            for (int i = 0; i < patchArray.length(); i++) {
                try {
                    data = patchArray.getJSONObject(i);
                    if (data != null && !data.optBoolean("offline")) {
                        String url = data.optString("url");
                        String md5 = data.optString("md5");
                        JSONArray backup_urls = data.optJSONArray("backup_urls");
                        // Primary URL first, then backups in order: url "a" with backup_urls
                        // ["b","c"] gives ["a","b","c"].
                        JSONArray urlArray = new JSONArray();
                        urlArray.put(url);
                        if (backup_urls != null && backup_urls.length() > 0) {
                            for (int j = 0; j < backup_urls.length(); j++) {
                                urlArray.put(backup_urls.get(j));
                            }
                        }
                        // The JSON text is URL-encoded, so ["a"] becomes %5B%22a%22%5D before
                        // being stored in PatchInfo.
                        String url_list_str = URLEncoder.encode(urlArray.toString(), "UTF-8");
                        // A missing support_sub_process field counts as false.
                        boolean multi_process = data.optBoolean("support_sub_process");
                        patchInfo = new PatchInfo(FrankieManager.getInstance().config.getUpdateVersionCode(), url_list_str, md5, multi_process);

                        list.add(patchInfo);
                    }
                } catch (Exception e) {
                    // skip malformed entry
                }
            }
        }
        if (callback != null) {
            callback.onPatchListLoaded(list);
        }
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the app's flags; any exception while reading them, such as
     * a null application, yields false.
     */
    private static boolean isDebuggable() {
        int flags;
        try {
            flags = FrankieManager.getInstance().application.getApplicationInfo().flags;
        } catch (Exception e) {
            return false;
        }
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void run() {
        // At most two attempts. Only a thrown exception leads to a retry; no network or an empty
        // response ends the loop without calling back.
        int retryCount = 0;
        while (retryCount < 2) {
            try {
                if (!NetworkUtils.isNetworkAvailable(FrankieManager.getInstance().application)) {
                    break;
                }
                JSONObject requestJson = new JSONObject();
                // The body looks like {"patch":[],"debug":0}, with debug set to 1 for debuggable
                // builds.
                requestJson.put("patch", new JSONArray());
                requestJson.put("debug", isDebuggable() ? 1 : 0);

                String tempUrl = "https://config.host.example/api/plugin/config/v3/";
                // A non-empty FrankieUrlConfig.customUrl replaces the default endpoint.
                if (FrankieUrlConfig.customUrl != null && FrankieUrlConfig.customUrl.length() > 0) {
                    tempUrl = FrankieUrlConfig.customUrl;
                }

                // The maxLength argument is 33554432, which is 32 × 1024 × 1024 (32 MiB).
                String response = FrankieManager.getInstance().config.request(
                        33554432,
                        tempUrl,
                        requestJson.toString().getBytes(),
                        NetworkUtils.CompressType.GZIP,
                        "application/json; charset=utf-8"
                );

                if (StringUtils.isEmpty(response)) {
                    break;
                }
                JSONObject result = new JSONObject(response);
                // A response without "data" throws and uses up an attempt. A missing "patch" array
                // gives null, so neither callback is called.
                JSONObject data = result.getJSONObject("data");
                JSONArray patchArray = data.optJSONArray("patch");
                if (callback != null && patchArray != null) {
                    callback.onPatchesLoaded(patchArray.toString());
                }
                // An exception thrown from either callback is caught below and counts as a failed
                // attempt, which repeats the request.
                handlePatches(patchArray);
                break;
            } catch (Throwable e) {
                retryCount++;
            }
        }
    }

    public interface FetchCallback {
        void onPatchesLoaded(String responseString);

        void onPatchListLoaded(List<PatchInfo> patchInfoList);
    }
}

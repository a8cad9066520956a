/*
 * Builds an ImageSource of uri plus URL list from a UrlModel or a LiveImageModel. A null model
 * gives an ImageSource with an empty uri string and an empty list, so callers never get null from
 * the body. When the PatchProxy redirect supports the call, its result is cast to ImageSource and
 * returned instead.
 */
package com.ss.android.ugc.aweme.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.model.live.LiveImageModel;

import java.util.Collections;

public final class ImageModelUtils {

    public static ChangeQuickRedirect redirect;

    public static ImageSource fromUrlModel(UrlModel urlModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlModel}, null, redirect, true, 55747);
        if (result.isSupported) {
            return (ImageSource) result.result;
        }
        if (urlModel == null) {
            return new ImageSource("", Collections.emptyList());
        }
        // The uri and list are passed on just as the model's getters return them, and the
        // live-model factory does the same.
        return new ImageSource(urlModel.getUri(), urlModel.getUrlList());
    }

    public static ImageSource fromLiveImageModel(LiveImageModel liveImageModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{liveImageModel}, null, redirect, true, 55748);
        if (result.isSupported) {
            return (ImageSource) result.result;
        }
        if (liveImageModel == null) {
            return new ImageSource("", Collections.emptyList());
        }
        return new ImageSource(liveImageModel.getUri(), liveImageModel.getUrlList());
    }
}

package com.ss.android.ugc.aweme.crossplatform.params.base;

import com.ss.android.ugc.aweme.R;

/** The items of a cross-platform page's share menu: the key that a page hides one by, and its view. */
public enum MenuItemType {
    OPEN_BROWSER("open_browser", R.id.share_popup_open_browser),
    COPY_LINK("copy_link", R.id.share_popup_copy_link),
    CLOSE("close", R.id.share_popup_close);

    public final String key;
    public final int id;

    MenuItemType(String key, int id) {
        this.key = key;
        this.id = id;
    }
}

/*
 * Contract for the commerce tag styles that CommerceTagLayout hosts: bind fills the tag, getView
 * returns the view to add, and hide and show report through the callback.
 */
package com.ss.android.ugc.aweme.commercialize.link.video;

import android.view.View;

import com.ss.android.ugc.aweme.commercialize.model.CommerceTagInfo;

public interface TagView {
    /**
     * The layout is passed in so that a tag can hide or fade the whole container.
     */
    void bind(CommerceTagInfo commerceTagInfo, TagCallback tagCallback, CommerceTagLayout commerceTagLayout);

    View getView();

    void hide();

    void setLinkTagCallBack(TagCallback tagCallback);

    void show();
}

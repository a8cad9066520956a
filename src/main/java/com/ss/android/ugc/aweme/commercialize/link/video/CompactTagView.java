/*
 * Shows an ad's commerce tag on one text line as label · title, or as the title alone when the
 * label is empty. bind stores the callback and sets the text. Taps, hide() and show() go to the
 * callback that bind or setLinkTagCallBack set last.
 */
package com.ss.android.ugc.aweme.commercialize.link.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.utils.UnitUtils;
import com.ss.android.ugc.aweme.commercialize.model.CommerceTagInfo;

/**
 * Compact tag (show type 4): one line with the label before the title. A tap reports onTagClick.
 */
public final class CompactTagView extends DmtTextView implements TagView {
    TagCallback callback;

    public CompactTagView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.bg_commerce_tag);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setTextSize(12.0f);
        setPadding(UnitUtils.dp2px(5.0), 0, UnitUtils.dp2px(5.0), 0);
        // The listener reads callback at tap time, so a callback set later still gets the tap. A
        // tap with no callback does nothing.
        setOnClickListener(view -> {
            if (callback != null) {
                callback.onTagClick();
            }
        });
    }

    @Override
    public void bind(CommerceTagInfo commerceTagInfo, TagCallback tagCallback, CommerceTagLayout commerceTagLayout) {
        this.callback = tagCallback;
        // A null tag clears the text but keeps the new callback.
        if (commerceTagInfo == null) {
            setText("");
            return;
        }
        String title = commerceTagInfo.title == null ? "" : commerceTagInfo.title;
        // Example: label "Ad" with a null title gives "Ad · ", and an empty label with title
        // "Shoes" gives "Shoes".
        setText(commerceTagInfo.label == null || commerceTagInfo.label.isEmpty()
                ? title : commerceTagInfo.label + " · " + title);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void hide() {
        if (callback != null) {
            callback.onHide();
        }
    }

    @Override
    public void setLinkTagCallBack(TagCallback tagCallback) {
        this.callback = tagCallback;
    }

    @Override
    public void show() {
        if (callback != null) {
            callback.onHidden();
        }
    }
}

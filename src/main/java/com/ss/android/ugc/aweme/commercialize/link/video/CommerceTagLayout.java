/*
 * Frame container that holds one commerce tag view at a time. bind picks a TagView implementation
 * from the tag info's feedShowType, gives it the callback and this layout, and then replaces any
 * existing child with the new view. reset clears the children and the held tag, and dismiss asks
 * the current tag to hide.
 */
package com.ss.android.ugc.aweme.commercialize.link.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.commercialize.model.CommerceTagInfo;

public class CommerceTagLayout extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Null until bind runs and again after reset; dismiss does nothing while it is null.
     */
    public TagView tagView;

    public CommerceTagLayout(Context context) {
        super(context);
    }

    public CommerceTagLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CommerceTagLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final void reset() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 73300).isSupported) {
            removeAllViews();
            this.tagView = null;
        }
    }

    public final void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 73301).isSupported && this.tagView != null) {
            this.tagView.hide();
        }
    }

    public final void bind(CommerceTagInfo commerceTagInfo, TagCallback tagCallback) {
        if (!PatchProxy.proxy(new Object[]{commerceTagInfo, tagCallback}, this, quickRedirect, false, 73302).isSupported) {
            // commerceTagInfo must be non-null. The cases are: 1 is a link tag, 2 an image tag, 4
            // a compact tag, and any other value, including 3, a linear tag.
            switch (commerceTagInfo.feedShowType) {
                case 1:
                    this.tagView = new LinkTagView(getContext());
                    break;
                case 2:
                    this.tagView = new ImageTagView(getContext());
                    break;
                case 4:
                    this.tagView = new CompactTagView(getContext());
                    break;
                default:
                    this.tagView = new LinearTagView(getContext());
                    break;
            }
            this.tagView.setLinkTagCallBack(tagCallback);
            this.tagView.bind(commerceTagInfo, tagCallback, this);
            // Old children are removed only after the new tag is bound, leaving exactly one tag
            // child. A tag whose bind hid this layout, such as an image tag with no images, is
            // still added, so the layout stays gone.
            removeAllViews();
            addView(this.tagView.getView());
        }
    }
}

/*
 * Linear-style commerce tag: an avatar, a title, an optional label and an optional close button,
 * followed by a divider or an empty spacer chosen from which of those are visible. bind fills the
 * views from CommerceTagInfo and settles the trailing area. A click anywhere on the tag reports
 * onTagClick, the close button fades the layout out through TagCloseListener, and hide and show
 * forward to the TagCallback.
 */
package com.ss.android.ugc.aweme.commercialize.link.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.bytedance.ies.dmt.ui.widget.util.FontType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.base.utils.UnitUtils;
import com.ss.android.ugc.aweme.commercialize.model.CommerceTagInfo;

public final class LinearTagView extends LinearLayout implements View.OnClickListener, TagView {
    public static ChangeQuickRedirect quickRedirect;
    private RemoteImageView avatarView;
    private TagCallback callback;
    private ImageView closeView;
    private DmtTextView labelView;
    private View divider;
    private ImageView arrowView;
    private View emptyView;
    private DmtTextView titleView;

    /**
     * Reads the close view's current visibility, where 0 is View.VISIBLE, so the answer reflects
     * the state that bind has just set.
     */
    private boolean isCloseVisible() {
        boolean visible = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 73315);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.closeView.getVisibility() == 0) {
            visible = true;
        }
        return visible;
    }

    /**
     * Same visibility test for the label view; bind relies on it after setting the label.
     */
    private boolean isLabelVisible() {
        boolean visible = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 73321);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.labelView.getVisibility() == 0) {
            visible = true;
        }
        return visible;
    }

    LinearTagView(Context context) {
        this(context, null);
    }

    private LinearTagView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
    }

    private LinearTagView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.commerce_linear_tag_view, this, true);
        // The left padding is 5 dp and the right padding 4 dp; bind widens the right side to 8 dp
        // when only the label shows.
        setPadding(UnitUtils.dp2px(5.0d), getTopPaddingOffset(), UnitUtils.dp2px(4.0d), getBottomPaddingOffset());
        setBackgroundResource(R.drawable.bg_commerce_tag);
        setGravity(Gravity.CENTER_VERTICAL);
        this.avatarView = (RemoteImageView) findViewById(R.id.commerce_linear_tag_avatar);
        this.titleView = (DmtTextView) findViewById(R.id.commerce_linear_tag_title);
        this.divider = findViewById(R.id.commerce_linear_tag_divider);
        this.labelView = (DmtTextView) findViewById(R.id.commerce_linear_tag_label);
        this.closeView = (ImageView) findViewById(R.id.commerce_tag_close);
        this.arrowView = (ImageView) findViewById(R.id.commerce_linear_tag_arrow);
        this.emptyView = findViewById(R.id.commerce_linear_tag_empty);
        setOnClickListener(this);
    }

    @Override
    public final void hide() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 73317).isSupported && this.callback != null) {
            this.callback.onHide();
        }
    }

    @Override
    public final void show() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 73319).isSupported && this.callback != null) {
            this.callback.onHidden();
        }
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 73318).isSupported) {
            // ClickAgent records the click before the callback runs; with no callback, only the
            // recorded click happens.
            ClickAgent.onClick(view);
            if (this.callback != null) {
                this.callback.onTagClick();
            }
        }
    }

    @Override
    public final void setLinkTagCallBack(TagCallback tagCallback) {
        this.callback = tagCallback;
    }

    @Override
    public final void bind(CommerceTagInfo commerceTagInfo, TagCallback tagCallback, CommerceTagLayout commerceTagLayout) {
        if (!PatchProxy.proxy(new Object[]{commerceTagInfo, tagCallback, commerceTagLayout}, this, quickRedirect, false, 73316).isSupported) {
            this.callback = tagCallback;
            // A null tag info clears the avatar and title and returns early, leaving the label,
            // close and trailing views as inflated.
            if (commerceTagInfo == null) {
                this.avatarView.setImageResource(17170445);
                this.titleView.setText("");
                return;
            }
            this.avatarView.getHierarchy().setFailureImage(R.color.commerce_tag_image_failure);
            UrlModel urlModel = commerceTagInfo.avatarIcon;
            // A missing avatar, or one with no URLs, gets the same fixed image resource as the
            // null-info case instead of a remote load.
            if (urlModel == null || CollectionUtils.isEmpty(urlModel.getUrlList())) {
                this.avatarView.setImageResource(17170445);
            } else {
                ImageLoader.bindImage(this.avatarView, urlModel);
            }
            this.titleView.setText(commerceTagInfo.title);
            // The medium font is applied only when a label is shown.
            if (TextUtils.isEmpty(commerceTagInfo.label)) {
                this.labelView.setVisibility(View.GONE);
            } else {
                this.labelView.setVisibility(View.VISIBLE);
                this.labelView.setFontType(FontType.MEDIUM);
                this.labelView.setText(commerceTagInfo.label);
            }
            if (commerceTagInfo.showCloseTips) {
                this.closeView.setVisibility(View.VISIBLE);
            } else {
                this.closeView.setVisibility(View.GONE);
            }
            // The close listener is attached even when the close view is hidden.
            this.closeView.setOnClickListener(new TagCloseListener(commerceTagLayout, tagCallback));
            // The trailing area is set by case. If the label or close view shows, the divider
            // appears and the arrow and spacer are hidden. If only the label shows, the right
            // padding also grows to 8 dp. If neither shows, the divider and arrow are hidden and
            // the empty spacer appears. The arrow is hidden in every case.
            if (isLabelVisible() || isCloseVisible()) {
                this.divider.setVisibility(View.VISIBLE);
                this.arrowView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                if (isLabelVisible() && !isCloseVisible()) {
                    setPadding(getPaddingLeft(), getPaddingTop(), UnitUtils.dp2px(8.0d), getPaddingBottom());
                    return;
                }
                return;
            }
            this.divider.setVisibility(View.GONE);
            this.arrowView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }
}

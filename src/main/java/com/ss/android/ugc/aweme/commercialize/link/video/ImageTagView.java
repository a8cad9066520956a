/*
 * Image-style commerce tag: a remote image at a fixed tag height with its width scaled to the
 * image's aspect ratio, plus an optional label and an optional close button beside a divider. bind
 * hides the whole CommerceTagLayout when there is no image. hide and show forward to the
 * TagCallback, and show reports onHidden.
 */
package com.ss.android.ugc.aweme.commercialize.link.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.commercialize.model.CommerceTagInfo;

public final class ImageTagView extends RelativeLayout implements TagView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set by both setLinkTagCallBack and bind; hide and show do nothing while it is null.
     */
    TagCallback callback;
    private ImageView closeView;
    private View divider;
    private RemoteImageView imageView;
    private TextView labelView;

    @Override
    public final void setLinkTagCallBack(TagCallback tagCallback) {
        this.callback = tagCallback;
    }

    @Override
    public final void hide() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 73337).isSupported && this.callback != null) {
            this.callback.onHide();
        }
    }

    public ImageTagView(Context context) {
        this(context, null, 0);
    }

    private ImageTagView(Context context, AttributeSet attributeSet, int i) {
        // The attribute set and style argument are not passed on; the superclass receives null and
        // 0.
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.commerce_image_tag_view, this, true);
        this.imageView = (RemoteImageView) findViewById(R.id.commerce_tag_image);
        this.labelView = (TextView) findViewById(R.id.commerce_tag_title);
        this.closeView = (ImageView) findViewById(R.id.commerce_tag_close);
        this.divider = findViewById(R.id.commerce_tag_divider);
        setBackgroundResource(R.drawable.bg_commerce_image_tag);
        this.imageView.setOnClickListener(new TagCloseClickListener(this));
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void show() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 73339).isSupported && this.callback != null) {
            this.callback.onHidden();
        }
    }

    @Override
    public final void bind(CommerceTagInfo commerceTagInfo, TagCallback tagCallback, CommerceTagLayout commerceTagLayout) {
        if (!PatchProxy.proxy(new Object[]{commerceTagInfo, tagCallback, commerceTagLayout}, this, quickRedirect, false, 73336).isSupported) {
            this.callback = tagCallback;
            this.imageView.getHierarchy().setFailureImage(R.color.commerce_tag_image_failure);
            // A null or empty image list hides the whole layout and leaves the label, close and
            // divider views as inflated.
            if (commerceTagInfo.getImageList() == null || commerceTagInfo.getImageList().size() <= 0) {
                commerceTagLayout.setVisibility(View.GONE);
                return;
            }
            UrlModel urlModel = commerceTagInfo.getImageList().get(0);
            ImageLoader.bindImage(this.imageView, urlModel);
            int tagHeight = getResources().getDimensionPixelOffset(R.dimen.commerce_image_tag_height);
            // Width keeps the image's aspect ratio at the fixed tag height. With a 40 px tag
            // height and a 200 x 100 image, width is 40 / 100 * 200 = 80. An image height of zero
            // or less falls back to WRAP_CONTENT.
            setLayoutParams(new LayoutParams(urlModel.getHeight() > 0 ? (int) ((((float) tagHeight) / ((float) urlModel.getHeight())) * ((float) urlModel.getWidth())) : LayoutParams.WRAP_CONTENT, tagHeight));
            // An empty label leaves the label view as the layout inflated it; it is only ever made
            // visible here.
            if (!TextUtils.isEmpty(commerceTagInfo.label)) {
                this.labelView.setVisibility(View.VISIBLE);
                this.labelView.setText(commerceTagInfo.label);
            }
            // With close tips, the close view fades the layout out through TagFadeOutClickListener
            // and the divider keeps its inflated state. Without them, the close view and the
            // divider are both hidden.
            if (commerceTagInfo.showCloseTips) {
                this.closeView.setVisibility(View.VISIBLE);
                this.closeView.setOnClickListener(new TagFadeOutClickListener(commerceTagLayout, tagCallback));
                return;
            }
            this.closeView.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
        }
    }
}

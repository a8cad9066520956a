/*
 * Builds a horizontal commerce tag row from an inflated layout: avatar, optional label, separator,
 * title and optional close icon. bind fills the row from a CommerceTagInfo and stores the
 * TagCallback that row clicks, hide and show report to. Close taps go through the fade-out
 * listener and runnable. onMeasure reads the bound title, so a bind with a non-null model must
 * come before the first measure.
 */
package com.ss.android.ugc.aweme.commercialize.link.video;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.base.utils.UnitUtils;
import com.ss.android.ugc.aweme.commercialize.model.CommerceTagInfo;

public final class LinkTagView extends LinearLayout implements TagView {

  public static ChangeQuickRedirect patchRedirect;
  private DmtTextView labelView;
  private DmtTextView titleView;
  private RemoteImageView avatarView;
  private ImageView closeView;
  private View separatorView;
  /**
   * Holds the model from the last non-null bind. A bind(null) leaves this model in place.
   */
  private CommerceTagInfo tagInfo;
  /**
   * Package-private so LinkTagClickListener can read it. It is replaced by every bind call and by
   * setLinkTagCallBack.
   */
  TagCallback callback;

  public LinkTagView(Context context) {
    this(context, null, 0);
  }

  private LinkTagView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs,0);
    LayoutInflater.from(context).inflate(R.layout.commerce_link_tag_view, this, true);
    this.avatarView = (RemoteImageView) findViewById(R.id.commerce_tag_avatar);
    this.titleView = (DmtTextView) findViewById(R.id.commerce_tag_title);
    this.labelView = (DmtTextView) findViewById(R.id.commerce_tag_label);
    this.closeView = (ImageView) findViewById(R.id.commerce_tag_close);
    this.separatorView = findViewById(R.id.commerce_tag_divider);
    // Applies the background, horizontal orientation, vertical centring and 5 dp side padding
    // unless a patch reports this step as supported.
    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73348).isSupported) {
      setBackgroundResource(R.drawable.bg_commerce_tag);
      setOrientation(LinearLayout.HORIZONTAL);
      setGravity(Gravity.CENTER_VERTICAL);
      setPadding(UnitUtils.dp2px(5.0), 0, UnitUtils.dp2px(5.0), 0);
    }
    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73344).isSupported) {
      setOnClickListener(new LinkTagClickListener(this));
    }
  }

  @Override
  public final void hide() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73347).isSupported) {
      return;
    }
    // Only notifies the callback through onHide. Visibility is not changed here.
    if (this.callback != null) {
      this.callback.onHide();
    }
  }

  @Override
  public final void show() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73350).isSupported) {
      return;
    }
    // Only notifies the callback, through onHidden. No visibility change happens here.
    if (this.callback != null) {
      this.callback.onHidden();
    }
  }

  @Override
  public final void bind(CommerceTagInfo tagModel, TagCallback callback, CommerceTagLayout tagLayout) {
    if (PatchProxy
        .proxy(new Object[]{tagModel, callback, tagLayout}, this, patchRedirect, false, 73346)
        .isSupported) {
      return;
    }
    // The callback is stored before the null check, so even bind(null) replaces it.
    this.callback = callback;
    // A null model only blanks the title. The avatar, label, separator and close icon keep their
    // previous state.
    if (tagModel == null) {
      this.titleView.setText("");
      return;
    }
    this.tagInfo = tagModel;

    this.avatarView.getHierarchy().setFailureImage(R.color.commerce_tag_image_failure);
    // The avatar load starts only when the icon exists and has at least one URL.
    if (tagModel.avatarIcon != null && !CollectionUtils
        .isEmpty(tagModel.avatarIcon.getUrlList())) {
      ImageLoader.load(this.avatarView, tagModel.avatarIcon);
    }
    if (!TextUtils.isEmpty(this.tagInfo.label)) {
      this.labelView.setVisibility(View.VISIBLE);
      // 标记
      this.labelView.setFontType(com.bytedance.ies.dmt.ui.widget.util.c.g);
      this.labelView.setText(this.tagInfo.label);
    } else {
      this.labelView.setVisibility(View.GONE);
    }
    this.titleView.setText(this.tagInfo.title);
    // The separator is hidden only when there is neither a label nor a close icon. For example, an
    // empty label with showCloseTips true keeps it visible.
    if (TextUtils.isEmpty(this.tagInfo.label) && !tagModel.showCloseTips) {
      this.separatorView.setVisibility(View.GONE);
    } else {
      this.separatorView.setVisibility(View.VISIBLE);
    }
    if (tagModel.showCloseTips) {
      this.closeView.setVisibility(View.VISIBLE);
      // Each bind with close tips sets a fresh listener that carries this call's tagLayout and
      // callback for the fade-out.
      this.closeView.setOnClickListener(new LinkTagFadeOutClickListener(tagLayout, callback));
    } else {
      this.closeView.setVisibility(View.GONE);
    }
    this.titleView.setText(tagModel.title);
  }

  @Override
  public final View getView() {
    return this;
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy
        .proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, 73349)
        .isSupported) {
      return;
    }
    // 标题需要多行时使用较小字号和较大右边距
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    LayoutParams params = (LayoutParams) this.titleView.getLayoutParams();
    int availableWidth = this.titleView.getMaxWidth();
    // Lines are counted with the title's paint at 12 sp, the multi-line size, wrapped to the
    // title's max width.
    this.titleView.setTextSize(12.0f);
    StaticLayout staticLayout;
    // Both branches wrap the same title with the same paint. Only the older constructor also
    // passes the title's line spacing and font padding.
    if (Build.VERSION.SDK_INT >= 23) {
      staticLayout = StaticLayout.Builder
          .obtain(this.tagInfo.title, 0, this.tagInfo.title.length(), titleView.getPaint(), availableWidth)
          .build();
    } else {
      staticLayout = new StaticLayout(
          this.tagInfo.title,
          titleView.getPaint(),
          availableWidth,
          Layout.Alignment.ALIGN_NORMAL,
          titleView.getLineSpacingMultiplier(),
          titleView.getLineSpacingExtra(),
          titleView.getIncludeFontPadding());
    }
    // For example, a title that wraps to 2 lines gets 12 sp and an 8 dp end margin, while a
    // one-line title gets 13 sp and 5 dp.
    if (staticLayout.getLineCount() > 1) {
      this.titleView.setTextSize(12.0f);
      // setMarginEnd exists only from API 17. rightMargin is set too, so older versions get the
      // same spacing.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        params.setMarginEnd(UnitUtils.dp2px(8.0));
      }
      params.rightMargin = UnitUtils.dp2px(8.0);
    } else {
      this.titleView.setTextSize(13.0f);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        params.setMarginEnd(UnitUtils.dp2px(5.0));
      }
      params.rightMargin = UnitUtils.dp2px(5.0);
    }
    this.titleView.setLayoutParams(params);
  }

  @Override
  public final void setLinkTagCallBack(TagCallback linkTagCallBack) {
    // Replaces only the callback and leaves the bound model untouched. The row click listener
    // picks up the new callback on the next click.
    this.callback = linkTagCallBack;
  }
}

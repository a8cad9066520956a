/*
 * A circle image view for avatars. initHierarchy keeps the parent's setup and then sets a
 * placeholder drawable scaled with CENTER_CROP. The constructors only forward to CircleImageView.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class AvatarImageView extends CircleImageView {
  public static ChangeQuickRedirect redirect;

  @Override
  public void initHierarchy() {
    if (PatchProxy.proxy(new Object[0], this, redirect, false, 56631).isSupported) {
      return;
    }
    // Calling super first keeps the parent's hierarchy setup and then adds the placeholder to it.
    super.initHierarchy();
    getHierarchy().setPlaceholderImage(R.drawable.avatar_placeholder, ScalingUtils.ScaleType.CENTER_CROP);
  }

  public AvatarImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    super(context, attributeSet, defStyleAttr, defStyleRes);
  }

  public AvatarImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  public AvatarImageView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public AvatarImageView(Context context) {
    super(context);
  }

  public AvatarImageView(Context context, GenericDraweeHierarchy genericDraweeHierarchy) {
    super(context, genericDraweeHierarchy);
  }
}

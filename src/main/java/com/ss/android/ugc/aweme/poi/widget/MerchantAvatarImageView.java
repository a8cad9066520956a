/*
 * A circular avatar view that uses a center-cropped merchant placeholder drawable and reports each
 * detach from its window to ImageLossMonitor. Both overrides first let a registered hot patch take
 * over the whole call, and the constructors only forward to CircleImageView.
 */
package com.ss.android.ugc.aweme.poi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.CircleImageView;
import com.ss.android.ugc.aweme.lancet.ImageLossMonitor;

public class MerchantAvatarImageView extends CircleImageView {
    public static ChangeQuickRedirect sPatchRedirect;

    public MerchantAvatarImageView(Context context) {
        super(context);
    }

    public MerchantAvatarImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MerchantAvatarImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public MerchantAvatarImageView(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        super(context, attributeSet, defStyle, defStyleRes);
    }

    public MerchantAvatarImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    public final void applyPlaceholderImage() {
        if (PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 154448).isSupported) {
            return;
        }
        // The parent's placeholder setup runs first, so the merchant drawable set next is the one
        // the hierarchy ends up with.
        super.applyPlaceholderImage();
        getHierarchy().setPlaceholderImage(R.drawable.poi_merchant_avatar_placeholder, ScalingUtils.ScaleType.CENTER_CROP);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 154450).isSupported) {
            return;
        }
        // Woven hook: runs the original detach, then reports the view to the image monitor
        if (!PatchProxy.proxy(new Object[]{this}, null, MerchantAvatarImageView$1.sPatchRedirect, true, 154447).isSupported) {
            // A patch at this inner level skips only super.onDetachedFromWindow, and the monitor
            // call below still runs.
            if (!PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 154449).isSupported) {
                super.onDetachedFromWindow();
            }
            ImageLossMonitor.onDetachedFromWindow(this);
        }
    }
}

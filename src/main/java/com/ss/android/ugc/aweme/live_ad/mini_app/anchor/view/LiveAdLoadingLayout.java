package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.display.ScreenUtils2;

/**
 * Hosts an inflated loading view and a content container, which can be placed midway in the screen
 * space below this view.
 */
public class LiveAdLoadingLayout extends FrameLayout {
    public static ChangeQuickRedirect redirect;
    private FrameLayout contentContainer;
    private View loadingView;
    private int topOffset;
    private boolean useScreenHeight;

    private void updateTopMargin() {
        // Does nothing until setUseScreenHeight has been called; onSizeChanged then recomputes the
        // margin on every resize.
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 132743).isSupported && this.useScreenHeight) {
            LayoutParams layoutParams = (LayoutParams) this.contentContainer.getLayoutParams();
            int i = layoutParams.height;
            int[] iArr = new int[2];
            getLocationOnScreen(iArr);
            // Half of the height from this view's top to the screen bottom, less topOffset. Screen
            // 2000, offset 200, y 0 gives 900; a 400-high container then gets topMargin 700.
            int screenHeight = ((ScreenUtils2.getScreenHeight(getContext()) - this.topOffset) - iArr[1]) / 2;
            int i2 = i / 2;
            layoutParams.gravity = 49;
            layoutParams.topMargin = screenHeight - i2;
            this.contentContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        if (!PatchProxy.proxy(new Object[]{i, i2, i3, i4}, this, redirect, false, 132740).isSupported) {
            super.onSizeChanged(i, i2, i3, i4);
            updateTopMargin();
        }
    }

    /**
     * Turns screen-height placement on; the argument is subtracted from the available height.
     */
    public void setUseScreenHeight(int i) {
        if (!PatchProxy.proxy(new Object[]{i}, this, redirect, false, 132742).isSupported) {
            this.useScreenHeight = true;
            this.topOffset = i;
            updateTopMargin();
        }
    }

    @Override
    public void setVisibility(int i) {
        if (!PatchProxy.proxy(new Object[]{i}, this, redirect, false, 132741).isSupported) {
            super.setVisibility(i);
            // Mirrors visibility onto the inner loading view, which stays null if inflation was
            // skipped.
            View view = this.loadingView;
            if (view != null) {
                view.setVisibility(i);
            }
        }
    }

    public LiveAdLoadingLayout(Context context) {
        this(context, null);
    }

    public LiveAdLoadingLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LiveAdLoadingLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!PatchProxy.proxy(new Object[]{context}, this, redirect, false, 132739).isSupported) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.live_ad_anchor_loading, this, true);
            this.loadingView = inflate.findViewById(R.id.live_ad_loading_view);
            this.contentContainer = (FrameLayout) inflate.findViewById(R.id.live_ad_loading_content);
        }
    }
}

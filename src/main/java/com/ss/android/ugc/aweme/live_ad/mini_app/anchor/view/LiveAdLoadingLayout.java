/*
 * A FrameLayout that inflates a loading layout into itself and keeps its loading indicator and
 * content container. setVisibility copies the visibility to the indicator as well. After
 * setUseScreenHeight, the container is placed so that it is centred vertically in the screen area
 * between this view's top and the screen height minus the offset. That placement is recomputed on
 * every size change.
 */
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

public class LiveAdLoadingLayout extends FrameLayout {
    public static ChangeQuickRedirect redirect;
    private FrameLayout contentContainer;
    private View loadingView;
    private int topOffset;
    private boolean useScreenHeight;

    private void updateTopMargin() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 132743).isSupported && this.useScreenHeight) {
            // The container's height is used as is, so a non-fixed value such as MATCH_PARENT (-1)
            // gives a half height of 0.
            LayoutParams layoutParams = (LayoutParams) this.contentContainer.getLayoutParams();
            int contentHeight = layoutParams.height;
            int[] location = new int[2];
            getLocationOnScreen(location);
            // For example, a screen height of 2000, an offset of 200 and a view top at 400 give
            // (2000 - 200 - 400) / 2 = 700; a 300 px container then gets a top margin of 700 - 150
            // = 550.
            int screenHeight = ((ScreenUtils2.getScreenHeight(getContext()) - this.topOffset) - location[1]) / 2;
            int halfContentHeight = contentHeight / 2;
            layoutParams.gravity = 49;
            layoutParams.topMargin = screenHeight - halfContentHeight;
            this.contentContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (!PatchProxy.proxy(new Object[]{width, height, oldWidth, oldHeight}, this, redirect, false, 132740).isSupported) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            // super runs first, then the margin is recomputed because the view's position on
            // screen may have changed.
            updateTopMargin();
        }
    }

    public void setUseScreenHeight(int topOffset) {
        if (!PatchProxy.proxy(new Object[]{topOffset}, this, redirect, false, 132742).isSupported) {
            // Once set, the flag is never cleared, so every later size change repositions the
            // container.
            this.useScreenHeight = true;
            this.topOffset = topOffset;
            updateTopMargin();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (!PatchProxy.proxy(new Object[]{visibility}, this, redirect, false, 132741).isSupported) {
            super.setVisibility(visibility);
            View view = this.loadingView;
            if (view != null) {
                // findViewById gives null when the inflated layout lacks that id, so the null
                // check is kept.
                view.setVisibility(visibility);
            }
        }
    }

    public LiveAdLoadingLayout(Context context) {
        this(context, null);
    }

    public LiveAdLoadingLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LiveAdLoadingLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The patch check runs after super, so a patched constructor skips inflation and leaves
        // both views null.
        if (!PatchProxy.proxy(new Object[]{context}, this, redirect, false, 132739).isSupported) {
            View root = LayoutInflater.from(context).inflate(R.layout.live_ad_anchor_loading, this, true);
            this.loadingView = root.findViewById(R.id.live_ad_loading_view);
            this.contentContainer = (FrameLayout) root.findViewById(R.id.live_ad_loading_content);
        }
    }
}

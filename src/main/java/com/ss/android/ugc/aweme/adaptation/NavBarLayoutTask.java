/*
 * Runnable whose run method passes through three nested PatchProxy checks: the task's own, then
 * DisplayAdapterUtils', then AdaptationUtils'. When either of the first two is handled by its
 * redirect, no view is touched and the callback is not called. The third replaces only the
 * container hiding, and the resizing still follows. The views and the callback are all captured at
 * construction.
 */
package com.ss.android.ugc.aweme.adaptation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.utils.UnitUtils;
import com.ss.android.ugc.aweme.base.utils.ViewUtils;

/**
 * Hides the container and gives the content view (and the optional bottom view,
 * pulled up by the same amount) a fixed 58dp height, then reports completion.
 */
public final class NavBarLayoutTask implements Runnable {
  public static ChangeQuickRedirect patchRedirect;
  private final View container;
  private final int mode;
  private final View contentView;
  private final View bottomView;
  private final DisplayAdapterUtils.LayoutDoneCallback callback;

  NavBarLayoutTask(View container, int mode, View contentView, View bottomView, DisplayAdapterUtils.LayoutDoneCallback callback) {
    this.container = container;
    this.mode = mode;
    this.contentView = contentView;
    this.bottomView = bottomView;
    this.callback = callback;
  }

  @Override
  public final void run() {

    ChangeQuickRedirect redirect = patchRedirect;
    if(!PatchProxy.proxy(new Object[0], this, redirect, false, 52964).isSupported) {
      View containerView = this.container;
      int layoutMode = this.mode;
      View content = this.contentView;
      View bottom = this.bottomView;
      DisplayAdapterUtils.LayoutDoneCallback doneCallback = this.callback;
      redirect = DisplayAdapterUtils.quickRedirect;
      if(!PatchProxy.proxy(new Object[]{containerView, Integer.valueOf(layoutMode), content, bottom, doneCallback}, (Object)null, redirect, true, 52974).isSupported) {
        int height = UnitUtils.dp2px(58.0D);
        redirect = AdaptationUtils.patchRedirect;
        if(!PatchProxy.proxy(new Object[]{containerView, Integer.valueOf(layoutMode), Integer.valueOf(height)}, (Object)null, redirect, true, 52992).isSupported) {
          // View.GONE, so the container also stops taking up layout space.
          ViewUtils.setVisibility(containerView, View.GONE);
        }
        // Assumes the content view already has layout params. The write is skipped when the height
        // already matches, which avoids a needless setLayoutParams call.
        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        if(contentParams.height != height) {
          contentParams.height = height;
          content.setLayoutParams(contentParams);
        }

        if(bottom != null) {
          // The cast requires the bottom view's parent to use LinearLayout params. A negative top
          // margin equal to the height pulls the view up over the space above it; if dp2px gives
          // 174px, the margin becomes -174px.
          LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams)bottom.getLayoutParams();
          if(bottomParams.height != height) {
            bottomParams.height = height;
            bottomParams.topMargin = -height;
            bottom.setLayoutParams(bottomParams);
          }
        }

        // Runs only after both views have been resized; a null callback is allowed.
        if(doneCallback != null) {
          doneCallback.onLayoutDone();
        }

      }
    }
  }
}

/*
 * Runs on a given looper and, on message 1, widens the share helper's hint bubble if it is still
 * showing. It first installs a dismiss listener that routes the bubble's dismissal to the helper's
 * dismiss(). It then plays the bubble's widening animation and finally calls update(true, 0,
 * context) on the bubble. Other messages, and a missing or hidden bubble, are ignored.
 */
package com.ss.android.ugc.aweme.feed.share.video;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.shortvideo.view.HintBubbleView;
import com.ss.android.ugc.aweme.shortvideo.view.HintFadeOutListener;
import com.ss.android.ugc.aweme.shortvideo.view.HintWidthAnimatorListener;

public final class ShareBubbleHandler extends Handler {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  final ShareVideoHelper shareHelper;
  
  ShareBubbleHandler(ShareVideoHelper shareHelper, Looper looper) {
    super(looper);
    this.shareHelper = shareHelper;
  }
  
  @Override
  public final void handleMessage(Message message) {
    if (PatchProxy.proxy(new Object[] { message }, this, changeQuickRedirect, false, 103338).isSupported)
      return; 
    // Message code 1 is the only one handled. The bubble must exist and be showing, since a closed
    // bubble has nothing to animate.
    if (1 == message.what && this.shareHelper.hintBubble != null && this.shareHelper.hintBubble.isShowing()) {
      // Set before animating, so a dismissal at any later point reaches the helper.
      this.shareHelper.hintBubble.dismissListener = new HintBubbleView.HintDismissListener() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          @Override
          public final void onDismiss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103337).isSupported)
              return; 
            ShareBubbleHandler.this.shareHelper.dismiss();
          }
        };
      HintBubbleView hintBubbleView = this.shareHelper.hintBubble;
      // Target width of 180dp converted to pixels and truncated to int; at a density of 3.0 that
      // is 540px.
      int targetWidth = (int)UIUtils.dip2Px(this.shareHelper.context, 180.0F);
      // The bubble's own patch hook for its widening step is checked here. The animators are built
      // only when that hook is unpatched and the bubble's shown flag is set.
      if (!PatchProxy.proxy(new Object[] { Integer.valueOf(targetWidth) }, hintBubbleView, HintBubbleView.changeQuickRedirect, false, 183152).isSupported && hintBubbleView.shown) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Views are looked up again and cached in the bubble's fields. Each animator is built only
        // when its view is found.
        hintBubbleView.contentView = hintBubbleView.findViewById(R.id.hint_bubble_content);
        ValueAnimator widthAnimator;
        if (hintBubbleView.contentView != null) {
          widthAnimator = ValueAnimator.ofInt(new int[] { hintBubbleView.contentView.getWidth(), targetWidth });
          widthAnimator.addUpdateListener(new HintWidthAnimatorListener(hintBubbleView));
          widthAnimator.setInterpolator(new LinearInterpolator());
          widthAnimator.setDuration(200L);
          widthAnimator.setTarget(hintBubbleView.contentView);
        } else {
          widthAnimator = null;
        } 
        hintBubbleView.iconView = (ImageView)hintBubbleView.findViewById(R.id.hint_bubble_icon);
        ObjectAnimator iconFadeIn;
        if (hintBubbleView.iconView != null) {
          iconFadeIn = ObjectAnimator.ofFloat(hintBubbleView.iconView, "alpha", new float[] { 0.0F, 1.0F });
          iconFadeIn.setDuration(200L);
        } else {
          iconFadeIn = null;
        } 
        hintBubbleView.textView = (TextView)hintBubbleView.findViewById(R.id.hint_bubble_text);
        ObjectAnimator textFadeOut = null;
        ObjectAnimator textFadeIn = null;
        if (hintBubbleView.textView != null) {
          textFadeOut = ObjectAnimator.ofFloat(hintBubbleView.textView, "alpha", new float[] { 1.0F, 0.0F });
          textFadeOut.setDuration(100L);
          textFadeOut.addListener(new HintFadeOutListener(hintBubbleView));
          textFadeIn = ObjectAnimator.ofFloat(hintBubbleView.textView, "alpha", new float[] { 0.0F, 1.0F });
          textFadeIn.setDuration(100L);
        } 
        // Resize the bubble while fading in the icon, then fade the text out and back in.
        animatorSet.play(widthAnimator).with(iconFadeIn);
        // Resulting sequence: widening and icon fade-in together for 200ms, then a 100ms text
        // fade-out, then a 100ms fade-in, about 400ms in all.
        animatorSet.play(iconFadeIn).before(textFadeOut);
        animatorSet.play(textFadeOut).before(textFadeIn);
        animatorSet.start();
      } 
      // Runs whether or not the widening animation started.
      this.shareHelper.hintBubble.update(true, 0.0F, this.shareHelper.context);
    } 
  }
}

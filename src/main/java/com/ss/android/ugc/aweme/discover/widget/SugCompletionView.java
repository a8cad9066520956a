/*
 * Reports touch activity on this image view to a KeyboardDismissHandler before normal dispatch. A
 * down event reports false to onTouchStateChanged, a move that strays outside the view calls
 * onDismiss, and other actions report true. Nothing is reported while no handler is set. On detach
 * the view also tells ImageLossMonitor.
 */
package com.ss.android.ugc.aweme.discover.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.ImageLossMonitor;

public class SugCompletionView extends AppCompatImageView {

  private int touchSlop;
  private KeyboardDismissHandler dismissCallback;
  public static ChangeQuickRedirect changeQuickRedirect;

  public SugCompletionView(Context context) {
    this(context, null);
  }

  public SugCompletionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SugCompletionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 90577).isSupported) {
      return;
    }
    // The scaled touch slop is read once here; it widens the view's bounds on every side for the
    // move test.
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 90574);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (dismissCallback != null) {
      float x = event.getX();
      float y = event.getY();
      // getAction is not masked, so pointer actions carrying an index fall to the default branch,
      // along with up and cancel.
      switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE: {
          // onDismiss is called on each move event outside the bounds, not only the first.
          if (!isTouchInsideCompletionView(x, y)) {
            dismissCallback.onDismiss();
          }
          break;
        }
        case MotionEvent.ACTION_DOWN: {
          dismissCallback.onTouchStateChanged(false);
          break;
        }
        default: {
          dismissCallback.onTouchStateChanged(true);
          break;
        }
      }
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * Coordinates are local to the view, so the test is 0..width and 0..height widened by the slop:
   * with width 100 and slop 8, x from -8 up to but not including 108 counts as inside.
   */
  private boolean isTouchInsideCompletionView(float x, float y) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{x, y, (float) touchSlop}, this, changeQuickRedirect, false, 90575);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    //x, y is relative to the completion view
    return x >= -touchSlop && y >= -touchSlop && x < getRight() - getLeft() + touchSlop &&
        y < getBottom() - getTop() + touchSlop;
  }

  @Override public void onDetachedFromWindow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90578).isSupported) {
      return;
    }
    // detach hook: runs the view's own detach first, then notifies the monitor
    if (PatchProxy.proxy(new Object[]{this}, null, SugCompletionView$1.changeQuickRedirect, true, 90573).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90576).isSupported) {
      super.onDetachedFromWindow();
    }
    ImageLossMonitor.onViewDetached(this);
  }

  /**
   * Passing null stops all reporting from dispatchTouchEvent.
   */
  public void setKeyboardDismissHandler(KeyboardDismissHandler keyboardDismissHandler) {
    this.dismissCallback = keyboardDismissHandler;
  }

  public interface KeyboardDismissHandler {
    void onDismiss();

    void onTouchStateChanged(boolean touchStart);
  }
}

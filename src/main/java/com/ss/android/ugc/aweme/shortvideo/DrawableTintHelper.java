/*
 * Loads a drawable resource, tints it with a color resource and shows it in an ImageView.
 * setTintedImage delegates to createTintedDrawable, which first tries the resource as a
 * VectorDrawableCompat. It falls back to ResourcesCompat plus DrawableCompat tinting only when
 * that attempt throws.
 */
package com.ss.android.ugc.aweme.shortvideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DrawableTintHelper {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Tints the resource as a vector drawable, falling back to a regular drawable if that fails.
   */
  private static Drawable createTintedDrawable(Context context, int drawableResId, int colorResId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(drawableResId), Integer.valueOf(colorResId)}, null, changeQuickRedirect, true, 170761);
    if (result.isSupported) {
      return (Drawable) result.result;
    }
    try {
      VectorDrawableCompat vector = VectorDrawableCompat.create(context.getResources(), drawableResId, context.getTheme());
      if (vector != null) {
        // The color is resolved with Resources.getColor(int), without the theme.
        vector.setTint(context.getResources().getColor(colorResId));

      }
      // A null vector is returned as is, without trying the fallback, so only an exception reaches
      // the catch branch.
      return vector;
    } catch (Exception e) {
      Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableResId, context.getTheme());
      if (drawable != null) {
        DrawableCompat.setTint(drawable, context.getResources().getColor(colorResId));
      }
      return drawable;
    }
  }


  public static void setTintedImage(Context context, ImageView view, int drawableResId, int colorResId) {
    if (PatchProxy.proxy(new Object[]{context, view, Integer.valueOf(drawableResId), Integer.valueOf(colorResId)}, null, changeQuickRedirect, true, 170763).isSupported) {
      return;
    }
    Drawable drawable = createTintedDrawable(context, drawableResId, colorResId);
    // A null drawable leaves the view showing whatever image it already had.
    if (drawable != null) {
      view.setImageDrawable(drawable);
    }
  }
}

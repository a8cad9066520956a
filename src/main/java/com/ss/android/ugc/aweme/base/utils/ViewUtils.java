package com.ss.android.ugc.aweme.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** The dimension resource id in whole pixels. */
    public static int getDimensionPixelSize(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    /** The Activity that shows the view, or null. */
    /** A rectangle of color with corners of radius px. */
    public static android.graphics.drawable.Drawable createRoundRectDrawable(int color, int radius) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static Activity getActivity(View view) {
        return view == null ? null : getActivity(view.getContext());
    }

    /** The Activity that a context is or wraps, or null. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Sets the views gone (or back to visible when gone is false). */
    public static void setViewsGone(boolean gone, View[] views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(gone ? View.GONE : View.VISIBLE);
            }
        }
    }

    /** Shows the view, or makes it gone; a null view is ignored. */
    public static void setVisible(boolean visible, View view) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Sets a view's visibility; a null view is ignored. */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Shows the views, or sets them gone; null views are skipped. */
    public static void setVisible(boolean visible, View... views) {
        setViewsGone(!visible, views);
    }

    /** Whether the view is there and visible. */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}

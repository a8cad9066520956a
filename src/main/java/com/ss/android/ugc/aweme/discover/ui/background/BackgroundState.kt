/*
 * Mutable pair of an optional Drawable, null by default, and an animated flag that defaults to
 * true.
 */
package com.ss.android.ugc.aweme.discover.ui.background

import android.graphics.drawable.Drawable

internal class BackgroundState(var drawable: Drawable? = null, var animated: Boolean = true)

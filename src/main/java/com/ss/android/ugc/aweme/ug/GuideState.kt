/*
 * Process-wide mutable flag that starts false and has static accessors for Java callers.
 */
package com.ss.android.ugc.aweme.ug

object GuideState {
  @JvmStatic var enabled = false
}

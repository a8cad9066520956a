/*
 * Holds one patch-redirect field and nothing else; it starts null.
 */
package com.ss.android.ugc.aweme.discover.ui

import com.meituan.robust.ChangeQuickRedirect

object MusicianMusicListFragmentCompanion {
    @JvmField
    var sChangeQuickRedirect: ChangeQuickRedirect? = null

}

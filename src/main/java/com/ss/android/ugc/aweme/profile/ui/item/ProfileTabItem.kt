package com.ss.android.ugc.aweme.profile.ui.item

/** A profile tab item that handles an ad's action, handed out by ProfileAwemeService. */
interface ProfileTabItem

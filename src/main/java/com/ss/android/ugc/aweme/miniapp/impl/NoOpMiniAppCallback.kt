/*
 * Declares no members of its own, so any behavior comes from MiniAppCallback itself.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import com.ss.android.ugc.aweme.miniapp.MiniAppDispatcher

class NoOpMiniAppCallback : MiniAppDispatcher.MiniAppCallback

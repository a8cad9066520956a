package com.ss.android.ugc.aweme.components.video.playbox

import android.content.Context
import android.widget.FrameLayout
import com.bytedance.ies.xelement.XElement

/** The video box of a Lynx page's x-video element: the player's view goes inside it. */
class DeclarativeVideoPlayBox(context: Context) : FrameLayout(context), XElement

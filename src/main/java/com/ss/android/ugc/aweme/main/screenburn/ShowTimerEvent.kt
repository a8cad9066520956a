package com.ss.android.ugc.aweme.main.screenburn

/** A tick of the main page's show timer, for the observer that started it. */
class ShowTimerEvent(val observerId: Int, val shownMillis: Long)

package com.ss.android.ugc.aweme.arch.widgets.base

/**
 * A UI part that an ad view factory builds and its page hosts (the indication link, the comment ad).
 */
open class Widget

package com.ss.android.ugc.aweme.flowfeed.utils

/** An item of a flow feed whose list position may change. */
abstract class AbstractFlowItem

package com.ss.android.ugc.aweme.discover.report

/** The timings of a search's Lynx cards, sent with the search's performance report. */
class LynxReportModel {
    var lastBindTime: Long = -1L
    var bindDuration: Long = -1L
}

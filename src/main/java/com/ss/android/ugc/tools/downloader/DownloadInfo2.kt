package com.ss.android.ugc.tools.downloader

/**
 * What a finished download reports: its failure and error code, if any.
 */
class DownloadInfo2(
    val exception: Exception? = null,
    val errorCode: Int? = null
)

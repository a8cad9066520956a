/*
 * Pairs a download URL with its destination file path; equality compares both.
 */
package com.ss.android.ugc.tools.downloader

data class SimpleDownloaderKey(
        val url: String,
        val destFilePath: String
) {
}

package com.bytedance.bdp.appbase.errorcode

/** Maps a stream loader failure code to the launch error code. */
object ErrorCodeUtil {
    /** The stream loader's failure codes: 1 network, 2 HTTP status, 3 install; others unknown. */
    @JvmStatic
    fun mappingStreamDownloadCode(code: Int): String = when (code) {
        1 -> ErrorCode.DOWNLOAD.NETWORK_ERROR.code
        2 -> ErrorCode.DOWNLOAD.HTTP_ERROR.code
        3 -> ErrorCode.DOWNLOAD.INSTALL_ERROR.code
        else -> ErrorCode.DOWNLOAD.UNKNOWN.code
    }
}

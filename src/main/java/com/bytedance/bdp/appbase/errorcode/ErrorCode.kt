package com.bytedance.bdp.appbase.errorcode

/** The launch error codes that listeners are told, by stage. */
object ErrorCode {
    enum class MAIN(val code: String) {
        GET_LAUNCHCACHE_FILE_LOCK_FAIL("1001")
    }

    enum class DOWNLOAD(val code: String) {
        UNKNOWN("2000"),
        NETWORK_ERROR("2001"),
        HTTP_ERROR("2002"),
        PKG_MD5_ERROR("2003"),
        INSTALL_ERROR("2004")
    }
}

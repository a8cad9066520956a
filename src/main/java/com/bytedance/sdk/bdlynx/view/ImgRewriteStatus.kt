package com.bytedance.sdk.bdlynx.view

class ImgRewriteStatus(
        var status: String = "fail",
        //原始资源URL
        val originResUrl: String = "",
        //离线资源URL
        var offlineResUrl: String = "",
        var duration: Long = 0
) {

    /**
     * All four fields take part, including the mutable status, offlineResUrl and duration. Changing
     * one after storing the object in a hash set or map loses the entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImgRewriteStatus) return false

        return status == other.status
                && originResUrl == other.originResUrl
                && offlineResUrl == other.offlineResUrl
                && duration == other.duration
    }

    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (originResUrl?.hashCode() ?: 0)
        result = 31 * result + (offlineResUrl?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String = StringBuilder()
            .append("ImgReWriterStatus(")
            .append("status=").append(status).append(", ")
            .append("originResUrl=").append(originResUrl).append(", ")
            .append("offlineResUrl=").append(offlineResUrl).append(", ")
            .append("duration=").append(duration)
            .append(")").toString()
}

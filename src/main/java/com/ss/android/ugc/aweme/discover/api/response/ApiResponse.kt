package com.ss.android.ugc.aweme.discover.api.response

/** What a load gave: whether it worked, its data, and its error when it failed. */
class ApiResponse<T> @JvmOverloads constructor(
    @JvmField val success: Boolean,
    @JvmField val data: T?,
    @JvmField val error: Throwable? = null
) {
    constructor(data: T?) : this(data != null, data)

    constructor(error: Throwable) : this(false, null, error)
}

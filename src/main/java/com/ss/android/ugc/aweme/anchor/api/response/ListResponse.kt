/*
 * Generic base for list responses that adds no members to BaseResponse.
 */
package com.ss.android.ugc.aweme.anchor.api.response

import com.ss.android.ugc.aweme.base.api.BaseResponse

abstract class ListResponse<E> : BaseResponse() {}

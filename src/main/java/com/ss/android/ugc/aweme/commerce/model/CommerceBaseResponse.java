package com.ss.android.ugc.aweme.commerce.model;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

/** Base of the commerce API responses (status code and message come from BaseResponse). */
public class CommerceBaseResponse extends BaseResponse {
}

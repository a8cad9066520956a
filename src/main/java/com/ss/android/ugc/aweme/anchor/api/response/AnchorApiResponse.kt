package com.ss.android.ugc.aweme.anchor.api.response

import com.ss.android.ugc.aweme.base.api.BaseResponse

/** The answer of an anchor action (such as clearing the recently added list): its status only. */
class AnchorApiResponse : BaseResponse()

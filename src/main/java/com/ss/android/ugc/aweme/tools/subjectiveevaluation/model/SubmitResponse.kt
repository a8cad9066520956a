package com.ss.android.ugc.aweme.tools.subjectiveevaluation.model

import com.google.gson.annotations.SerializedName

/** The server's answer to starting a task: 0 when started. */
class SubmitResponse(@SerializedName("status_code") val statusCode: Int = 0)

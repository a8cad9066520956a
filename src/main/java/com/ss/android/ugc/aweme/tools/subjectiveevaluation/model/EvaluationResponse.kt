package com.ss.android.ugc.aweme.tools.subjectiveevaluation.model

import com.google.gson.annotations.SerializedName

/** The server's answer to one submitted answer: 0 when accepted. */
class EvaluationResponse(@SerializedName("status_code") val statusCode: Int = 0)

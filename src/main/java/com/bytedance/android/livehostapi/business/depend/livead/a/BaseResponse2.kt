package com.bytedance.android.livehostapi.business.depend.livead.a

/**
 * The base of the stamp API's answers.
 */
open class BaseResponse2

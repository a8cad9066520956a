/*
 * Result of uploadImage; user has no SerializedName, so Gson reads the JSON key user.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

import com.bytedance.android.live.base.model.user.UserImage

class UploadImageResponse : BaseResponse2() {
    @JvmField
    var user: UserImage? = null
}

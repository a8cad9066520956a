/*
 * Names a card by group id and card id, with path, uri and source set after construction.
 */
package com.bytedance.sdk.bdlynx.core.model

import android.net.Uri

class CardRequest(
    var groupId: String = "",
    var cardId: String = ""
) : CardBase() {
    var path = ""

    var uri: Uri? = null

    var source: String? = null
}

package com.ss.android.ugc.aweme.miniapp.anchor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import com.ss.android.ugc.aweme.services.publish.AnchorTransData
import com.ss.android.ugc.aweme.services.publish.ExtensionMisc

/**
 * The publish page's anchor links: each anchor type is picked on the anchor picker
 * (aweme://anchor?anchor_type=N), started for its result with the request code of its type.
 */
object AnchorLinks {
    /** The request code of a type's picker is this plus the type's number. */
    const val REQUEST_CODE_BASE = 0x4A00

    /** Starts the anchor picker of the type for its result. */
    @JvmStatic
    fun openLink(activity: Activity, type: AnchorType) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("aweme://anchor?anchor_type=${type.TYPE}"))
            .setPackage(activity.packageName)
        activity.startActivityForResult(intent, REQUEST_CODE_BASE + type.TYPE)
    }

    /** The anchor type whose picker answered with the request code, or null for another code. */
    @JvmStatic
    fun typeOfRequest(requestCode: Int): AnchorType? =
        AnchorType.values().firstOrNull { it != AnchorType.NO_TYPE && REQUEST_CODE_BASE + it.TYPE == requestCode }

    /** The anchors' actions. */
    @JvmStatic
    val anchorActions: MiniAppAnchorActions
        get() = MiniAppAnchorActions

    object MiniAppAnchorActions {
        /** The url with each value of params as a query parameter (its text); null values are left out. */
        @JvmStatic
        fun appendParams(url: String?, params: Map<String, Any?>): String? {
            url ?: return null
            val builder = Uri.parse(url).buildUpon()
            params.forEach { (name, value) -> if (value != null) builder.appendQueryParameter(name, value.toString()) }
            return builder.build().toString()
        }

        /** Anchors added on the publish page itself (0) or with a mini app (4) or a place (10). */
        private val EDITABLE_SOURCES = setOf(0, 4, 10)

        /**
         * Whether the publish page may change or delete an anchor from this source; one that came
         * with the video from elsewhere (an order, a shoot-same) may not. No source counts as 0.
         */
        @JvmStatic
        fun isSupportedSource(source: Int?): Boolean = (source ?: 0) in EDITABLE_SOURCES

        /** The goods picker, given the page's current anchor JSON. */
        @JvmStatic
        fun openShop(activity: Activity?, anchorJson: String?) {
            activity ?: return
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("aweme://anchor?anchor_type=${AnchorType.SHOP.TYPE}"))
                .setPackage(activity.packageName).putExtra("anchor_json", anchorJson)
            activity.startActivityForResult(intent, REQUEST_CODE_BASE + AnchorType.SHOP.TYPE)
        }

        /** A seeding anchor needs no pick: it is set on the page at once. */
        @JvmStatic
        fun openSeeding(misc: ExtensionMisc) {
            misc.extensionDataRepo.updateAnchor.value = AnchorTransData(AnchorType.SEEDING.TYPE, null, 0)
        }

        @JvmStatic
        fun openCoupon(activity: Activity) = openLink(activity, AnchorType.COUPON)

        /** The link that opens the anchor (a mini app's id) of the type. */
        @JvmStatic
        fun buildLink(id: String?, type: Int): String =
            Uri.parse("aweme://anchor").buildUpon().appendQueryParameter("anchor_type", type.toString())
                .appendQueryParameter("anchor_id", id.orEmpty()).build().toString()
    }
}

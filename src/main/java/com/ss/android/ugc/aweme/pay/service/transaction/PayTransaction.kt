package com.ss.android.ugc.aweme.pay.service.transaction

import org.json.JSONObject

/** One payment through the wallet; its result reaches its PayTransactionListener. */
interface PayTransaction {
    /** Pays the order (the pay backend's JSON: data.sdk_info and data.trade_info with its pay way). */
    fun pay(order: JSONObject)
}

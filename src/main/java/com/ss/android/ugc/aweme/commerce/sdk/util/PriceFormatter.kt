/*
 * Formats a pair of cent prices as strings that share one decimal precision: none, one or two
 * places, whichever is the most any non-null price of the pair needs.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Locale

object PriceFormatter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Only indices 0 and 1 are read. An array shorter than two throws, extra entries are ignored,
     * and null entries stay null in the two-element result.
     */
    fun formatPrices(prices: Array<Long?>): Array<String?> {
        val patchedResult = PatchProxy.proxy(arrayOf(prices), this, changeQuickRedirect, false, 70250)
        return if (patchedResult.isSupported)patchedResult.result as Array<String?>
            else {
                // Decimal places needed for the prices (in cents): 0, 1 or 2
                var integerFlag = 0
                for (i in 0..1) {
                    val price = prices[i]
                    if (price != null) {
                        when {
                            price % 100 == 0L -> {
                                if (integerFlag < 0) integerFlag = 0
                            }
                            // Example with 1990 and 2500 cents: 1990 needs one decimal and 2500
                            // none, so the flag is 1 and the output is 19.9 and 25.0.
                            price % 10 == 0L -> {
                                if (integerFlag <= 0) integerFlag = 1
                            }
                            else -> {
                                if (integerFlag < 2) integerFlag = 2
                            }
                        }
                    }
                }
                if (integerFlag == 0) {
                    Array(2) {
                        prices[it]?.let { price ->
                            (price / 100).toString()
                        }
                    }
                } else {
                    // String.format with the default locale may use a comma as the decimal
                    // separator.
                    val pattern = if (integerFlag == 1) "%.1f" else "%.2f"
                    Array(2) { i ->
                        prices[i]?.let { price ->
                            String.format(Locale.getDefault(), pattern, 1.0f * price / 100)
                        }
                    }
                }
            }
    }
}

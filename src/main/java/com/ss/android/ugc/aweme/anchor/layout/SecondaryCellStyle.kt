/*
 * Keeps the primary header, which it cannot override, and swaps in secondary item and footer
 * resource ids.
 */
package com.ss.android.ugc.aweme.anchor.layout

import com.ss.android.ugc.aweme.R

class SecondaryCellStyle : PrimaryCellStyle() {
    override fun getItemLayoutRes(): Int {
        return R.string.anchor_cell_item_secondary_layout
    }

    override fun getFooterLayoutRes(): Int {
        return R.string.anchor_cell_footer_secondary_layout
    }
}

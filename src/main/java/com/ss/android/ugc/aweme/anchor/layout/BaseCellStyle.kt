/*
 * Supplies default item and footer resource ids for cell styles and leaves the header to
 * subclasses.
 */
package com.ss.android.ugc.aweme.anchor.layout

import com.ss.android.ugc.aweme.R

abstract class BaseCellStyle : CellStyle {
    override fun getItemLayoutRes(): Int {
        return R.string.anchor_cell_item_layout
    }

    override fun getFooterLayoutRes(): Int {
        return R.string.anchor_cell_footer_layout
    }

}

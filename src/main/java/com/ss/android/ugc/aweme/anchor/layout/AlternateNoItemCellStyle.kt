/*
 * Alternate style that returns 0, an invalid resource id, for its item layout.
 */
package com.ss.android.ugc.aweme.anchor.layout

class AlternateNoItemCellStyle : AlternateCellStyle() {
    override fun getItemLayoutRes(): Int {
        return 0
    }
}

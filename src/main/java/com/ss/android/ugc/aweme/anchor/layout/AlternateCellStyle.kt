package com.ss.android.ugc.aweme.anchor.layout

open class AlternateCellStyle : BaseCellStyle() {
    /**
     * Because this is final, AlternateNoItemCellStyle keeps this header.
     */
    final override fun getHeaderLayoutRes(): Int {
        return 2131693933
    }
}

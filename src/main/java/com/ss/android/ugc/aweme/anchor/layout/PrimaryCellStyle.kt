package com.ss.android.ugc.aweme.anchor.layout

open class PrimaryCellStyle : BaseCellStyle() {
    /**
     * Because this is final, SecondaryCellStyle keeps this header and changes only the item and
     * footer.
     */
    final override fun getHeaderLayoutRes(): Int {
        return 2131693932
    }
}

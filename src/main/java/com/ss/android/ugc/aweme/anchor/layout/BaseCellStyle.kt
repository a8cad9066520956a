package com.ss.android.ugc.aweme.anchor.layout

/**
 * Item and footer layouts are shared here; each subclass supplies the header.
 */
abstract class BaseCellStyle : CellStyle {
    override fun getItemLayoutRes(): Int {
        return 2131560693
    }

    override fun getFooterLayoutRes(): Int {
        return 2131560686
    }

}

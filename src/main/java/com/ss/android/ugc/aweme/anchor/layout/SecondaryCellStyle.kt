package com.ss.android.ugc.aweme.anchor.layout

class SecondaryCellStyle : PrimaryCellStyle() {
    override fun getItemLayoutRes(): Int {
        return 2131560694
    }

    override fun getFooterLayoutRes(): Int {
        return 2131560677
    }
}

/*
 * Uses the primary header layout, made final, and inherits item and footer from BaseCellStyle.
 */
package com.ss.android.ugc.aweme.anchor.layout

import com.ss.android.ugc.aweme.R

open class PrimaryCellStyle : BaseCellStyle() {
    final override fun getHeaderLayoutRes(): Int {
        return R.layout.anchor_cell_header_primary
    }
}

/*
 * Describes a cell style as three resource ids: item, header and footer.
 */
package com.ss.android.ugc.aweme.anchor.layout

interface CellStyle {
    fun getItemLayoutRes(): Int
    fun getHeaderLayoutRes(): Int
    fun getFooterLayoutRes(): Int
}

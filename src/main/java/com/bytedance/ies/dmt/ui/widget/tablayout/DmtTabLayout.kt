package com.bytedance.ies.dmt.ui.widget.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import com.google.android.material.tabs.TabLayout

/**
 * The design kit's tab bar over material's TabLayout (in material's theme, whatever the page's),
 * under the kit's short names: its tabs (f: position e, a() selects), its selection listener (c)
 * and a listener of taps on a tab.
 */
class DmtTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light), attrs) {
    private var customTabViewResId = 0
    private var autoFillWhenScrollable = true
    private var onTabClickListener: OnTabClickListener? = null

    /** A tab of the bar. */
    class f(private val tab: TabLayout.Tab) {
        val e: Int
            get() = tab.position

        fun a() = tab.select()
    }

    /** Hears tab selection: b selected, c unselected, d selected again. */
    interface c {
        fun b(tab: f?)

        fun c(tab: f?)

        fun d(tab: f?)
    }

    fun interface OnTabClickListener {
        fun onTabClick(tab: f)
    }

    /** The layout of each tab's view (its text in android:id/text1). */
    fun setCustomTabViewResId(resId: Int) {
        customTabViewResId = resId
    }

    fun setAutoFillWhenScrollable(autoFill: Boolean) {
        autoFillWhenScrollable = autoFill
    }

    fun setOnTabClickListener(listener: OnTabClickListener?) {
        onTabClickListener = listener
    }

    /** The text colours of the selected tab and of the others. */
    fun a(selectedColor: Int, normalColor: Int) = setTabTextColors(normalColor, selectedColor)

    /** The padding of the tab strip. */
    fun a(left: Int, top: Int, right: Int, bottom: Int) = getChildAt(0).setPadding(left, top, right, bottom)

    fun a(listener: c) {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) = listener.b(f(tab))

            override fun onTabUnselected(tab: Tab) = listener.c(f(tab))

            override fun onTabReselected(tab: Tab) = listener.d(f(tab))
        })
    }

    /** The tab at index, null past the last. */
    fun b(index: Int): f? = getTabAt(index)?.let { f(it) }

    override fun newTab(): Tab {
        val tab = super.newTab()
        if (customTabViewResId != 0) tab.setCustomView(customTabViewResId)
        tab.view.setOnClickListener {
            tab.select()
            onTabClickListener?.onTabClick(f(tab))
        }
        return tab
    }
}

package com.ss.android.ugc.aweme.search.performance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

/**
 * The inflater that the search cards' stubs inflate with: it resolves the platform's widget names
 * itself (android.widget, android.webkit, android.app) before the default android.view lookup.
 */
class PerformanceLayoutInflater(context: Context) : LayoutInflater(LayoutInflater.from(context), context) {

    override fun cloneInContext(newContext: Context): LayoutInflater = PerformanceLayoutInflater(newContext)

    override fun onCreateView(name: String, attrs: AttributeSet): View {
        for (prefix in PREFIXES) {
            try {
                val view = createView(name, prefix, attrs)
                if (view != null) {
                    return view
                }
            } catch (e: ClassNotFoundException) {
                // Not in this package: the next one, then android.view.
            }
        }
        return super.onCreateView(name, attrs)
    }

    private companion object {
        val PREFIXES = arrayOf("android.widget.", "android.webkit.", "android.app.")
    }
}

/*
 * Builds a horizontal row of two buttons in code, taking their ids and labels from resources. Each
 * button gets its own click listener object, constructed with this fragment. The host reaches the
 * clicks through the listener property.
 */
package com.ss.android.ugc.aweme.commercialize.views.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.R

/**
 * The new card version's half web page panel: a primary and a secondary button whose clicks go to
 * the listener.
 */
class AdHalfWebPageFragmentV2 : Fragment() {
    /**
     * There is one method for each button.
     */
    interface Listener {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }

    /**
     * The host sets this; no code in this class reads it.
     */
    var listener: Listener? = null

    /**
     * The layout is rebuilt each time the fragment's view is created, so the click listeners are
     * attached here and not once per fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(Button(context).apply {
                id = R.id.ad_half_web_page_primary
                text = context.getString(R.string.ad_half_web_page_primary)
                setOnClickListener(PrimaryClickListener(this@AdHalfWebPageFragmentV2))
            })
            addView(Button(context).apply {
                id = R.id.ad_half_web_page_secondary
                text = context.getString(R.string.ad_half_web_page_secondary)
                setOnClickListener(SecondaryClickListener(this@AdHalfWebPageFragmentV2))
            })
        }
    }
}

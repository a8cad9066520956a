/*
 * Builds a dialog in code: a header with the title and subtitle beside a close button, above a
 * FrameLayout that holds a content fragment. open() gets the FragmentActivity's fragment manager,
 * closes any dialog shown under TAG, and stores the content fragment in a field on the new dialog.
 * Title and subtitle go into its arguments. onViewCreated then places the content in the frame.
 * close() dismisses whatever DialogFragment is registered under TAG.
 */
package com.ss.android.ugc.aweme.discover.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R

/**
 * The search pages' dialog: a title, a subtitle and a close button over a content fragment (such
 * as the episode picker). One shows at a time; close dismisses it.
 */
class SearchDialogFragment : DialogFragment() {
    private var content: Fragment? = null

    /**
     * Empty when there are no arguments or no title in them.
     */
    val title: String
        get() = arguments?.getString(KEY_TITLE) ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        val header = LinearLayout(inflater.context)
        val titles = LinearLayout(inflater.context)
        titles.orientation = LinearLayout.VERTICAL
        titles.addView(TextView(inflater.context).apply { text = title; textSize = 16f })
        titles.addView(TextView(inflater.context).apply { text = arguments?.getString(KEY_SUBTITLE) })
        // Width 0 with weight 1 gives the titles all the header width the close button leaves.
        header.addView(titles, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        header.addView(TextView(inflater.context).apply {
            id = R.id.search_dialog_close
            setText(R.string.search_dialog_close)
            setPadding(24, 8, 24, 8)
            setOnClickListener { dismiss() }
        })
        header.setPadding(32, 24, 16, 8)
        root.addView(header)
        // The content frame fills the rest of the dialog below the header.
        root.addView(FrameLayout(inflater.context).apply { id = R.id.search_dialog_content }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // commitNow adds the content synchronously while the view is being set up. With content
        // null the frame stays empty.
        content?.let { childFragmentManager.beginTransaction().replace(R.id.search_dialog_content, it).commitNow() }
    }

    companion object {
        private const val TAG = "search_dialog"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"

        @JvmStatic
        fun open(activity: Activity?, title: String, subtitle: String, content: Fragment) {
            // A null Activity, or one that is not a FragmentActivity, makes open do nothing.
            val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
            // A second open replaces the shown dialog rather than stacking on it, because both use
            // the same TAG.
            close(activity)
            val dialog = SearchDialogFragment()
            dialog.content = content
            dialog.arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_SUBTITLE, subtitle)
            }
            dialog.show(manager, TAG)
        }

        @JvmStatic
        fun close(activity: Activity?) {
            // dismissAllowingStateLoss lets close run even after the Activity has saved its state.
            val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
            (manager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}

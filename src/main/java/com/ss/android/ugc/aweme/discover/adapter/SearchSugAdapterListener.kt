package com.ss.android.ugc.aweme.discover.adapter

import com.ss.android.ugc.aweme.discover.widget.SugCompletionView

/** Tells the search page, through the adapter's view model, what a suggestion's arrow does with the keyboard. */
class SearchSugAdapterListener(private val adapter: SearchSugAdapter) : SugCompletionView.KeyboardDismissHandler {
    override fun onDismiss() {
        adapter.viewModel.dismissKeyboard.value = true
    }

    override fun onTouchStateChanged(touchStart: Boolean) {
        adapter.viewModel.canDismissKeyboard = touchStart
    }
}

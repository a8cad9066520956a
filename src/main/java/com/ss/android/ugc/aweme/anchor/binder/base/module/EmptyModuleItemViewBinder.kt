/*
 * Shows an AnchorModule as nothing at all: the holder wraps a bare View built in code, with no
 * layout or content, and binding does no work, so the module takes a slot in the list but stays
 * blank.
 */
package com.ss.android.ugc.aweme.anchor.binder.base.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import com.ss.android.ugc.aweme.anchor.api.model.AnchorModule
import com.ss.android.ugc.aweme.anchor.binder.base.BaseItemViewBinder

class EmptyModuleItemViewBinder(anchorActionCallback: AnchorActionCallback?) :
    BaseItemViewBinder<AnchorModule, RecyclerView.ViewHolder>(anchorActionCallback) {

    inner class EmptyItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder{
        return EmptyItemViewHolder(View(parent.context))
    }

    /**
     * There is no data to bind, because the view shows nothing.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AnchorModule) {

    }
}

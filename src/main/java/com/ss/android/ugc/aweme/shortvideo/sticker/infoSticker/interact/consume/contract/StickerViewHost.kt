/*
 * Contract for attaching or detaching a view and for finding, showing or hiding its children by
 * index.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract

import android.view.View

interface StickerViewHost {
    fun findChildView(index: Int): View?

    fun attachView()

    fun detachView()

    fun showChild(index: Int)

    fun hideChild(index: Int)
}

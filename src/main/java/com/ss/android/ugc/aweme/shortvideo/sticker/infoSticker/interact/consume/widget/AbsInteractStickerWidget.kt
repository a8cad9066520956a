/*
 * Declares the abstract base for interactive-sticker widgets: a lifecycle-owning widget under the
 * sticker widget contract that must supply its view model and accept a new Aweme and new interact
 * data through a TimeProvider.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget

import com.ss.android.ugc.aweme.arch.widgets.base.LifecycleOwnerWidget
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.TimeProvider
import com.ss.android.ugc.aweme.sticker.StickerWidgetContract

/**
 * AbsInteractStickerWidget : 互动贴纸 Widget 的抽象基类
 */
abstract class AbsInteractStickerWidget : LifecycleOwnerWidget(), StickerWidgetContract {
    abstract fun getViewModel(): InteractStickerViewModel

    abstract fun updateAweme(aweme: Aweme)

    abstract fun updateInteractData(timeProvider: TimeProvider)
}

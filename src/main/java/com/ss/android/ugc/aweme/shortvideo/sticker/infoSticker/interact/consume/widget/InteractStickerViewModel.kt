package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct

/**
 * The interactive stickers of the video that a sticker widget shows.
 */
class InteractStickerViewModel : ViewModel() {
    val stickers = MutableLiveData<List<InteractStickerStruct>>()
}

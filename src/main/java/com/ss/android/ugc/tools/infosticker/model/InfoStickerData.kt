/*
 * Holds one EffectChannelResponse as its list field, with data-class equality and copy.
 */
package com.ss.android.ugc.tools.infosticker.model

import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

data class InfoStickerData(val list: EffectChannelResponse) {
}

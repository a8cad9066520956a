package com.ss.android.ugc.effectmanager.effect.model

/** The effects that one panel (channel) of the effect platform lists, by effect id. */
data class EffectChannelResponse(val panel: String, val effectIds: List<String>)

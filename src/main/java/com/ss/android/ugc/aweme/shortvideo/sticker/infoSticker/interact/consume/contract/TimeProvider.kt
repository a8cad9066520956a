/*
 * Single-method contract that supplies the current time in milliseconds.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract

/**
 * 时间提供者接口
 */
interface TimeProvider {
    fun getTimeMillis(): Long
}

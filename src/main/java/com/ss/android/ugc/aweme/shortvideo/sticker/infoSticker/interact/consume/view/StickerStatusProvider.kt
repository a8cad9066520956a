/*
 * Supplies a nullable integer status to the classes that implement it.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view

interface StickerStatusProvider {
    val status: Int?
}

package com.ss.android.ugc.aweme.discover.mob

/**
 * What an effects (or photo album) card reports with: its token type, the count of its items
 * (is_photo and count), its type and module, and its result id.
 */
class SearchMobParam {
    var tokenType: String = ""
    var isPhoto: String = ""
    var type: String = ""
    var module: String = ""
    var searchResultId: String = ""
    /** An album card (album_num) rather than a tool one (tool_num). */
    var isAlbum: Boolean = false
    /** How many items the card shows. */
    var count: String = ""

    fun updateTokenType(tokenType: String) {
        this.tokenType = tokenType
    }

    fun updateIsPhoto(isPhoto: String) {
        this.isPhoto = isPhoto
    }

    fun updateType(type: String) {
        this.type = type
    }

    fun updateModule(module: String) {
        this.module = module
    }

    fun updateSearchResultId(searchResultId: String) {
        this.searchResultId = searchResultId
    }
}

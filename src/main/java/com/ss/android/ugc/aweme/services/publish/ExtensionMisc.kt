package com.ss.android.ugc.aweme.services.publish

import androidx.lifecycle.MutableLiveData

/**
 * What a publish page extension shares with the page: its data repository, the page's log
 * parameters and the extension data container (set by the page).
 */
class ExtensionMisc(
    val extensionDataRepo: ExtensionDataRepo = ExtensionDataRepo(),
    val mobParam: MobParam = MobParam(),
    var publishExtensionDataContainer: PublishExtensionDataContainer? = null
) {
    /** The shoot way and creation id that the page's events carry. */
    class MobParam(val shootWay: String = "", val creationId: String = "")

    /**
     * The page's extension data: the anchor being updated, whether anchors may be added, whether a
     * location came with the anchor, the goods link's state and its record/reset hooks (set by
     * the link extension), the star-atlas orders that lock the anchor row, and the URL of the
     * video's meta data (zip) that the hot spots are fetched for.
     */
    class ExtensionDataRepo {
        val updateAnchor = MutableLiveData<AnchorTransData>()
        val anchorState = MutableLiveData<Boolean>()
        val locationState = MutableLiveData<Boolean>()
        val linkState = MutableLiveData<Boolean>()
        var recordLinkAction: () -> Unit = {}
        var resetLinkAction: () -> Unit = {}
        val withStarAtlasAnchor = MutableLiveData<Boolean>()
        val withStarAtlasOrderGoods = MutableLiveData<Boolean>()
        val withStarAtlasOrderLink = MutableLiveData<Boolean>()
        val withStarAtlasOrderPoi = MutableLiveData<Boolean>()
        val zipUrl = MutableLiveData<String>()
    }
}

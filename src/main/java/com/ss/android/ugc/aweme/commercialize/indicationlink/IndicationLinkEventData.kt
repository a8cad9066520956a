package com.ss.android.ugc.aweme.commercialize.indicationlink

import com.ss.android.ugc.aweme.feed.model.BoxData

/** Sent as "ON_INDICATION_LINK_DATA_RECEIVE": the tracked boxes and the box the line starts from. */
class IndicationLinkEventData(val boxes: List<BoxData?>?, val startBox: BoxData)

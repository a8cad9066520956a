package com.bytedance.android.livehostapi.business.depend.livead

import com.bytedance.android.livehostapi.business.depend.livead.a.StampInfo

/**
 * The stamps of a room, as handed to a DataCallback.
 */
class StampResult(val stamps: List<StampInfo>)

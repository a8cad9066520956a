/*
 * Captures the LiveAdInfo type so Gson can deserialize raw ad JSON.
 */
package com.ss.android.ugc.aweme.live_ad

import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.aweme.live_ad.data.LiveAdInfo

internal class AdInfoTypeToken : TypeToken<LiveAdInfo>()

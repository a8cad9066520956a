package com.bytedance.sdk.bdlynx.core.model

/** What every card description is. */
open class CardBase

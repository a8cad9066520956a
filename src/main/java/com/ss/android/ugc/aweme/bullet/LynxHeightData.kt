package com.ss.android.ugc.aweme.bullet

import org.json.JSONObject

/** The heights that a Lynx card measured before its first screen, kept with its page for the report of a zero height. */
class LynxHeightData(val data: JSONObject?)

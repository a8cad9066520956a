package com.ss.android.ugc.aweme.bullet.views

import org.json.JSONObject

/**
 * What a Bullet pop-up panel shows: its page URL with the extra parameters handed to the page,
 * its panel type and stack mode (0 hides the parent panel's content, 1 reshows the parent when
 * this one closes, 3 reshows the topmost stack-mode-3 panel), the parent panel's container id,
 * its window colour, and whether back press and the keyboard are enabled.
 */
class BulletContainerConfig(
    val url: String,
    val extraParams: JSONObject = JSONObject(),
    val panelType: Int = 0,
    val stackMode: Int = 0,
    val parentContainerId: String = "",
    val backgroundColor: String = "#00000000",
    val disableBackPress: Boolean = false,
    val enableKeyboard: Boolean = false
)

/*
 * Holds the two tag values used to tell micro apps from micro games.
 */
package com.bytedance.bdp.appbase.base.event

object BdpAppEventConstant {

    //用来在小程序端区分
    val MICRO_APP = "micro_app"

    //用来在小游戏端区分
    val MICRO_GAME = "micro_game"
}

package com.bytedance.ies.bullet.kit.lynx

/**
 * The Lynx kit as its monitor sees it: the engine SDK version it runs.
 */
interface LynxKitApi {
    val kitInfo: KitInfo?
}

class KitInfo(val kitSDKVersion: String?)

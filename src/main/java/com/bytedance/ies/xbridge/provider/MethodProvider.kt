package com.bytedance.ies.xbridge.provider

import com.bytedance.ies.xbridge.XBridgeMethod

/** Hands out the method object that serves a registered name. */
interface MethodProvider {
    fun provideMethod(): XBridgeMethod?
}

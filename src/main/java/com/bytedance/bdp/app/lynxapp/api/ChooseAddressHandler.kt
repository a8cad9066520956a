package com.bytedance.bdp.app.lynxapp.api

import com.bytedance.bdp.app.lynxapp.api.handler.ApiHandler

/** chooseAddress: picking a shipping address needs the host's address picker, which Lynx apps don't have. */
class ChooseAddressHandler : ApiHandler() {
    override fun handle() {
        notSupported()
    }

    override fun getHandlerName(): String = "chooseAddress"

    companion object {
        /** The error's message for JS, or its type when it has none. */
        @JvmStatic
        fun errorMessage(throwable: Throwable): String = throwable.message ?: throwable.javaClass.simpleName
    }
}

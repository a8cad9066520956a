/*
 * A lazily built shared instance whose ViewFactory must be set before it is read.
 */
package com.bytedance.ies.xelement

class XElementRegistry private constructor() {
    companion object {
        private val lazyInstance = lazy { XElementRegistry() }
        fun getInstance() = lazyInstance.value
    }

    lateinit var factory: ViewFactory
}

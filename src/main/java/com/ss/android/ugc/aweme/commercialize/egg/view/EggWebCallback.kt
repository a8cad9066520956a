/*
 * Receives an egg page's load error text or its finished signal.
 */
package com.ss.android.ugc.aweme.commercialize.egg.view

interface EggWebCallback {
    fun onError(error: String?)
    fun onPageFinished()
}

/*
 * Event carrying a web view hash code; two events are equal exactly when their hash values match.
 */
package com.ss.android.ugc.aweme.ad.event

class AdWebViewBackEvent(val webViewHash:Int){
    override fun equals(other: Any?): Boolean {
        if(this === other){
            return true
        }
        if(other is AdWebViewBackEvent && webViewHash == other.webViewHash){
            return true
        }
        return false
    }

    /**
     * Returns the stored hash itself, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return webViewHash
    }

    override fun toString(): String {
        return "AdWebViewFragmentBackEvent(webViewHash=$webViewHash)"
    }

}

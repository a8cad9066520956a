/*
 * Declares an empty interface for anchor listeners, with no members.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.listener

interface AnchorListener {
}

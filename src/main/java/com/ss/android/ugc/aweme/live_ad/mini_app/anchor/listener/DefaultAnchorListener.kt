/*
 * Provides a default AnchorListener that adds no members.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.listener

class DefaultAnchorListener : AnchorListener

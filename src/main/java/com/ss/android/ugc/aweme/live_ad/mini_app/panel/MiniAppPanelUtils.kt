/*
 * Declares an empty class with no members or state.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.panel

class MiniAppPanelUtils {


}

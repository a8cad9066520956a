/*
 * Holds one EggManager for the egg code; reading it before it is assigned throws, as lateinit
 * requires.
 */
package com.ss.android.ugc.aweme.commercialize.egg.impl.depend

import com.ss.android.ugc.aweme.commercialize.egg.webview.EggManager

object CommerceEggDependHolder {
    lateinit var commerceEggDepend: EggManager
}

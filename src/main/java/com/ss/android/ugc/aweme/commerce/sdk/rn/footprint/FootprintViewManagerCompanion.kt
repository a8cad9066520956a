/*
 * Private class whose only member is an empty companion object.
 */
package com.ss.android.ugc.aweme.commerce.sdk.rn.footprint

private class FootprintViewManagerCompanion {

    companion object

}

package com.ss.android.ugc.aweme.commercialize.views

/** A commercial view that takes over the conversion area from the indication link. */
interface IndicationController {
    fun complete()
    fun showConversionArea(animate: Boolean)
    fun switchToConversionArea(animate: Boolean)
    fun changeState(state: Int)
    fun cancelAnimation()
}

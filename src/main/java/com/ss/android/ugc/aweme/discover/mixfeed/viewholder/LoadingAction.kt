/*
 * Runs FetchStateAction on the model's current fetch state and ignores its own argument.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

class LoadingAction(private val owner: SearchRecomWordController) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    FetchStateAction(owner).invoke(owner.recomWordModel.getStateLiveData().value)
  }
}

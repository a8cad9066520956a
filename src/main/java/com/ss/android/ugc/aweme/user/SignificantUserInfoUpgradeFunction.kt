/*
 * Wraps a UserStoreState as a zero-argument callable that produces nullable SignificantUserInfo,
 * with reflection metadata naming it significantUserInfoUpgrade on UserStoreState. invoke checks
 * this class's patch redirect first, then the state's redirect. After that it builds the info from
 * the state's upgraded User.
 */
package com.ss.android.ugc.aweme.user

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.model.User
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to UserStoreState.significantUserInfoUpgrade().
class SignificantUserInfoUpgradeFunction(
  state: UserStore.UserStoreState
) : FunctionReference(0, state), Function0<SignificantUserInfo?> {
  /**
   * JVM descriptor: no parameters, returns SignificantUserInfo.
   */
  override fun getSignature() = "significantUserInfoUpgrade()Lcom/ss/android/ugc/aweme/user/SignificantUserInfo;"
  override fun getOwner(): KDeclarationContainer = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 198016).let { result ->
      if (result.isSupported) {
        result.result as KDeclarationContainer
      } else {
        Reflection.getOrCreateKotlinClass(UserStore.UserStoreState::class.java)
      }
    }
  override val name: String
    get() = "significantUserInfoUpgrade"
  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(): SignificantUserInfo? {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(), this, changeQuickRedirect, false, 198015)
    if (result.isSupported) {
      return result.result as SignificantUserInfo?
    }
    val state = receiver as UserStore.UserStoreState
    // The state's redirect is consulted here as well, so a patch on it overrides the result before
    // any User is read.
    val stateResult = PatchProxy.proxy(
        arrayOf<Any?>(), state, UserStore.UserStoreState.changeQuickRedirect, false, 198021)
    if (stateResult.isSupported) {
      return stateResult.result as SignificantUserInfo?
    }
    val user: User? = state.awemeUserUpgrade()
    // A null User yields null rather than an empty info object; otherwise fromUser converts it.
    return if (user != null) SignificantUserInfo.fromUser(user) else null
  }
}

/*
 * Wraps a UserStoreState as a zero-argument callable that produces an AccountUser, with reflection
 * metadata naming it accountUserUpgrade on UserStoreState. invoke checks this class's patch
 * redirect first, then the state's own redirect. Only after both does it load the account through
 * AccountUserLoader using the state's uid.
 */
package com.ss.android.ugc.aweme.user

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.user.data.AccountUserLoader
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to UserStoreState.accountUserUpgrade().
class AccountUserUpgradeFunction(
  state: UserStore.UserStoreState
) : FunctionReference(0, state), Function0<UserStore.AccountUser> {
  /**
   * JVM descriptor: no parameters, returns UserStore$AccountUser.
   */
  override fun getSignature() = "accountUserUpgrade()Lcom/ss/android/ugc/aweme/user/UserStore\$AccountUser;"
  override fun getOwner(): KDeclarationContainer = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 198010).let { result ->
      if (result.isSupported) {
        result.result as KDeclarationContainer
      } else {
        Reflection.getOrCreateKotlinClass(UserStore.UserStoreState::class.java)
      }
    }
  override val name: String
    get() = "accountUserUpgrade"
  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(): UserStore.AccountUser {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(), this, changeQuickRedirect, false, 198009)
    if (result.isSupported) {
      return result.result as UserStore.AccountUser
    }
    // receiver is the state handed to the FunctionReference constructor.
    val state = receiver as UserStore.UserStoreState
    // A patch registered on the state's redirect also overrides this call, before the loader is
    // reached.
    val stateResult = PatchProxy.proxy(
        arrayOf<Any?>(), state, UserStore.UserStoreState.changeQuickRedirect, false, 198025)
    if (stateResult.isSupported) {
      return stateResult.result as UserStore.AccountUser
    }
    return AccountUserLoader.load(state.uid)
  }
}

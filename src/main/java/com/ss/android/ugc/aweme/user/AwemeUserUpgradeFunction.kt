/*
 * Wraps a UserStoreState as a zero-argument callable that returns a nullable User, with reflection
 * metadata naming it awemeUserUpgrade on UserStoreState. Unless this class's patch redirect
 * answers the call, invoke calls awemeUserUpgrade on the bound state and passes its result, null
 * included, straight back.
 */
package com.ss.android.ugc.aweme.user

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.model.User
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to UserStoreState.awemeUserUpgrade().
class AwemeUserUpgradeFunction(
  state: UserStore.UserStoreState
) : FunctionReference(0, state), Function0<User?> {
  /**
   * JVM descriptor: no parameters, returns a profile User.
   */
  override fun getSignature() = "awemeUserUpgrade()Lcom/ss/android/ugc/aweme/profile/model/User;"
  override fun getOwner(): KDeclarationContainer = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 198012).let { result ->
      if (result.isSupported) {
        result.result as KDeclarationContainer
      } else {
        // The owner is the Kotlin class of UserStoreState, not of this wrapper.
        Reflection.getOrCreateKotlinClass(UserStore.UserStoreState::class.java)
      }
    }
  override val name: String
    get() = "awemeUserUpgrade"
  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(): User? = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 198013).let { result ->
      if (result.isSupported) {
        result.result as User?
      } else {
        (receiver as UserStore.UserStoreState).awemeUserUpgrade()
      }
    }
}

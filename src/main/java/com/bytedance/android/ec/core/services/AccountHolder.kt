/*
 * Facade over the host's AccountBridge: the bridge is resolved through ServiceLocator on first use
 * and then cached, and each member forwards to it.
 */
package com.bytedance.android.ec.core.services

import android.app.Activity
import com.bytedance.android.ec.service.ServiceLocator
import com.bytedance.android.ec.host.api.account.AccountBridge
import com.bytedance.android.ec.host.api.service.IECHostService

/**
 * 宿主服务实例持有者
 */
object AccountHolder {
  private val hostService: Lazy<AccountBridge> = lazy {
    ServiceLocator.resolveService(IECHostService::class.java).getService(AccountBridge::class.java)
  }

  private val accountBridge: AccountBridge get() = hostService.value

  fun login(activity: Activity, enterFrom: String, enterMethod: String, loginSuccessCallback: (() -> Unit)?) {
    // A null callback becomes an empty lambda, because the bridge takes a non-null function.
    accountBridge.login(activity, enterFrom, enterMethod, loginSuccessCallback ?: {})
  }

  /**
   * These getters query the bridge on every read instead of storing values.
   */
  val isLoggedIn: Boolean get() = accountBridge.isLogin()

  val token: String get() = accountBridge.getToken()

  val userId: String get() = accountBridge.getUserId()

}

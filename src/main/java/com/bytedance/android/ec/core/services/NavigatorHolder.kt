/*
 * Wraps the host's AppNavigator, resolved once on first access and then cached. openUrl hands the
 * url to openScheme, and openPage passes enterFrom to openPage, both with the caller's activity.
 */
package com.bytedance.android.ec.core.services

import android.app.Activity
import com.bytedance.android.ec.service.ServiceLocator
import com.bytedance.android.ec.host.api.navigation.AppNavigator
import com.bytedance.android.ec.host.api.service.IECHostService

/**
 * 宿主服务实例持有者
 */
object NavigatorHolder {
  private val hostService: Lazy<AppNavigator> = lazy {
    ServiceLocator.resolveService(IECHostService::class.java).getService(AppNavigator::class.java)
  }

  val navigator: AppNavigator get() = hostService.value

  fun openUrl(activity: Activity, url: String) {
    navigator.openScheme(activity, url)
  }

  fun openPage(activity: Activity, enterFrom: String) {
    navigator.openPage(activity, enterFrom)
  }
}

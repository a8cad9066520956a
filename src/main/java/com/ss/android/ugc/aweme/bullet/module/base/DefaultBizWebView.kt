/*
 * Gives AdModuleBase a default business context, a new AdBusinessContextImpl when the caller
 * passes none, and exposes it as biz. It also makes applyParams final: the page's parameters can
 * hide the popup's copy-link item and bind the hint layout to the ad's aweme.
 */
package com.ss.android.ugc.aweme.bullet.module.base

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContext
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContextImpl

open class DefaultBizWebView(providerFactory: ContextContainer,
                             bulletBusiness: AdBusinessContext = AdBusinessContextImpl()) : AdModuleBase(providerFactory, bulletBusiness),
  com.bytedance.ies.bullet.ui.common.b.b {
  /** The page's businesses, which its container's modules and bridge side share. */
  val biz: AdBusinessContext = bulletBusiness

  final override fun applyParams(commonBizWebParams: BaseBulletModuleProperties) {
    if (PatchProxy.proxy(arrayOf(commonBizWebParams), this, changeQuickRedirect, false, 59249).isSupported) {
      return
    }
    // Only an explicit true hides the copylink item; a missing or false value leaves it shown.
    if ((commonBizWebParams.getParam("copy_link_action") as Boolean?) == true) {
      morePopupWindow?.hideItem("copylink", 4)
    }
    // Looks up the raw ad aweme by the page's aweme id and binds it to the hint layout; if
    // hintLayout is null, the binding is skipped.
    hintLayout?.bindAweme((AwemeService.getService(false) as IAwemeService).getRawAdAwemeById(commonBizWebParams.getAwemeId()))
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}

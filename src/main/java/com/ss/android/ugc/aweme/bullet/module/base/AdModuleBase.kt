/*
 * Holds the shared state of an ad web page's module (its web view, hint layout, more-actions
 * popup, share URL and pause list) along with the callbacks that act on that state.
 * LandingConfigConsumer copies a landing-page config into the module. ReloadClickListener and
 * ActionClickListener read webView, shareUrl and morePopupWindow when a view is clicked.
 * Subclasses override applyParams to take in the page's parameters. Each listener and the config
 * consumer first asks PatchProxy whether the call is handled elsewhere, and if so returns without
 * running its body.
 */
package com.ss.android.ugc.aweme.bullet.module.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.android.ClipboardCompat
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.ui.common.view.BulletWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.ad.location.AdLandingPageConfig
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContext
import com.ss.android.ugc.aweme.bullet.module.base.menu.MorePopupWindow
import com.ss.android.ugc.aweme.commercialize.views.OpenURLHintLayout
import java.util.concurrent.Callable

open class AdModuleBase(providerFactory: ContextContainer,
                        bulletBusiness: AdBusinessContext) {

  /**
   * Reloaded by ReloadClickListener and by the close item of ActionClickListener; a null value
   * makes both reloads do nothing.
   */
  var webView : BulletWebView? = null

  var hintLayout : OpenURLHintLayout? = null

  /**
   * Dismissed on every click handled by ActionClickListener, before it checks which item was
   * chosen.
   */
  var morePopupWindow : MorePopupWindow? = null

  /**
   * Gates every action in ActionClickListener: while this is null or empty, no action runs, not
   * even the close item's reload.
   */
  var shareUrl : String? = null

  /**
   * Written only by LandingConfigConsumer, which replaces it with the config's list.
   */
  var pauseList : List<String>? = null

  /** Takes the page's parameters; a module with parameters of its own overrides it. */
  open fun applyParams(commonBizWebParams: BaseBulletModuleProperties) {
  }

  /**
   * call returns the provider cast to BaseBulletModuleProperties, so a provider of any other type
   * makes the cast throw ClassCastException.
   */
  class CastCallable<V>(private val uriProvider: UriProvider) : Callable<Any> {
    override fun call(): Any {
      return uriProvider as BaseBulletModuleProperties
    }
  }

  class LandingConfigConsumer internal constructor(
    private val webView: BulletWebView,
    private val adModule: AdModuleBase
  ) : Function1<AdLandingPageConfig, Unit> {
    /**
     * Applies a landing-page config in two steps: it sets the given web view's time interval from
     * autoJumpInterval, then stores the config's pauseList on the module.
     */
    override fun invoke(adLandingPageConfig: AdLandingPageConfig): Unit {
      if (PatchProxy.proxy(arrayOf(adLandingPageConfig), this, changeQuickRedirect, false, 59179).isSupported) {
        return
      }
      webView.setTimeInterval(adLandingPageConfig.autoJumpInterval)
      adModule.pauseList = adLandingPageConfig.pauseList
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * A single shared instance that dismisses whichever dialog it is attached to.
   */
  object DismissListener : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun onClick(dialog: DialogInterface?, which: Int) {
      if (PatchProxy.proxy(arrayOf(dialog, Integer.valueOf(which)), this, changeQuickRedirect, false, 59180).isSupported) {
        return
      }
      dialog!!.dismiss()
    }
  }

  class ReloadClickListener(private val adModule: AdModuleBase) : View.OnClickListener {
    override fun onClick(v: View?) {
      if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 59172).isSupported) {
        return
      }
      ClickAgent.onClick(v)
      adModule.webView?.reload()
    }
    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * activity is the target for the browser intent, the clipboard and the toast; it may be null.
   */
  class ActionClickListener(private val adModule: AdModuleBase, private val activity: Activity?) : View.OnClickListener {
    override fun onClick(v: View?) {
      if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 59178).isSupported) {
        return
      }
      ClickAgent.onClick(v)
      val id: Int? = v?.id
      adModule.morePopupWindow?.dismiss()
      // Once the popup is dismissed, nothing else happens unless a share URL exists.
      if (!TextUtils.isEmpty(adModule.shareUrl)) {
        if (id != null && id == R.id.share_popup_open_browser) {
          // open the share url with an ACTION_VIEW intent
          val url = adModule.shareUrl
          // Opening the link is skipped when PatchProxy handles it or the URL is empty.
          if (!PatchProxy.proxy(arrayOf(activity, url), null, LinkActionUtils.changeQuickRedirect, true, 59329).isSupported
            && !StringUtils.isEmpty(url)) {
            // Any exception from building or starting the intent is swallowed, so an unparseable
            // URL or a missing browser just leaves the click with no effect. With a null activity,
            // nothing is started.
            try {
              val intent = Intent()
              intent.data = Uri.parse(url)
              intent.action = "android.intent.action.VIEW"
              if (activity != null) {
                ActivityStarter.startActivity(activity, intent)
              }
            } catch (e: Exception) {
            }
          }
        } else if (id != null && id == R.id.share_popup_copy_link) {
          // copy the share url to the clipboard
          val url = adModule.shareUrl
          // The same PatchProxy and empty-URL checks guard the copy action. A successful copy is
          // confirmed with a toast.
          if (!PatchProxy.proxy(arrayOf(activity, url), null, LinkActionUtils.changeQuickRedirect, true, 59330).isSupported
            && !StringUtils.isEmpty(url)) {
            val context: Context? = activity
            ClipboardCompat.setText(context, "", url)
            UIUtils.displayToastWithIcon(context, R.drawable.ic_copy_link_done, R.string.cross_platform_link_copied)
          }
        } else if (id != null && id == R.id.share_popup_close) {
          // The close item reloads the page rather than dismissing anything further.
          adModule.webView?.reload()
        }
      }
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }
}

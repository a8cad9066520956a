/*
 * Shows a dialog that hosts a Bullet container, which loads the given url with data converted to a
 * bundle. When observeLifecycle is set, onCreate registers the dialog on the owner's lifecycle so
 * each resume pauses feed video, and dismiss unregisters it and resumes playback. The back key and
 * the close icon both end in dismiss. dismiss routes the actual window dismissal through
 * FeedThirdPartyDialogHooks and superDismiss, releases the container, then calls finishCallback.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.bullet.api.IBulletService
import com.ss.android.ugc.aweme.bullet.utils.BulletBundleUtils
import com.ss.android.ugc.aweme.bullet.utils.BulletUrlUtils
import com.ss.android.ugc.aweme.di.BulletServiceImpl
import com.ss.android.ugc.aweme.video.VideoPlayerUtils
import com.ss.android.ugc.playerkit.videoview.VideoViewController
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedThirdPartyDialog(context: Context, @JvmField val url: String, @JvmField val data: String,
  @JvmField val observeLifecycle: Boolean, private val finishCallback: () -> Unit) :
  Dialog(context, R.style.FeedThirdPartyDialog), LifecycleObserver {
  /**
   * Inflated once in init; set to null after dismiss releases its container.
   */
  private var contentView: View? = null
  private var lifecycleOwner: LifecycleOwner? = null
  @JvmField var isCancelable = false
  @JvmField var isDismissed = false

  init {
    contentView = View.inflate(context, R.layout.dialog_feed_third_party, null)
    // The cast throws a ClassCastException unless the dialog is built from a context that is a
    // LifecycleOwner.
    lifecycleOwner = context as LifecycleOwner
    contentView?.let { contentView ->
      contentView.findViewById<BulletContainerView>(R.id.third_party_bullet_container)
        .bind((BulletServiceImpl
          .createIBulletServicebyMonsterPlugin(false) as IBulletService)
          .bulletCoreProvider)
      contentView.findViewById<BulletContainerView>(R.id.third_party_bullet_container)
        .setLoadingView((BulletServiceImpl
          .createIBulletServicebyMonsterPlugin(false) as IBulletService)
          .getBulletLoadingView(context))
      // The container gets its core provider and loading view before loadUri starts;
      // FeedThirdPartyDialogLoadCallback receives the content view, this dialog and the context.
      contentView.findViewById<BulletContainerView>(R.id.third_party_bullet_container)
        .loadUri(BulletUrlUtils.parseUrl(url), BulletBundleUtils.toBundle(data),
          FeedThirdPartyDialogLoadCallback(contentView, this, context))
    }
  }

  /**
   * Calls Dialog.dismiss directly and skips this class's override; FeedThirdPartyDialogHooks uses
   * it so the override does not call itself.
   */
  internal fun superDismiss() {
    val patch = changeQuickRedirect
    if (patch != null) {
      val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, patch, true, 67171)
      if (patchProxyResult.isSupported) {
        return
      }
    }
    super.dismiss()
  }

  override fun dismiss() {
    val patch = changeQuickRedirect
    if (patch != null) {
      val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patch, false, 67173)
      if (patchProxyResult.isSupported) {
        return
      }
    }

    // The window is dismissed first; the cleanup below runs afterwards.
    FeedThirdPartyDialogHooks.dismissDialog(this)

    val patch0 = changeQuickRedirect
    // Each cleanup block can be replaced by its own patch redirect, independently of the others.
    if (patch0 == null || !PatchProxy.proxy(arrayOfNulls<Any>(0), this, patch0, false, 67174).isSupported) {
      // Because contentView is nulled after release, a second dismiss finds nothing to release.
      contentView?.findViewById<BulletContainerView>(R.id.third_party_bullet_container)?.release()
      contentView = null
      if (observeLifecycle) {
        lifecycleOwner?.lifecycle?.removeObserver(this)
      }
    }
    if (observeLifecycle) {
      val patch1 = changeQuickRedirect
      if (patch1 == null || !PatchProxy.proxy(arrayOfNulls<Any>(0), this, patch1, false, 67170).isSupported) {
        // Playback resumes on whichever player stack usePlayerKit selects, matching the choice in
        // pausePlayVideo.
        if (!VideoPlayerUtils.usePlayerKit()) {
          VideoPlayerUtils.getPlayer().prepareResume()
          VideoPlayerUtils.getPlayer().resumePlay()
        } else {
          VideoViewController.getInstance().prepareResume()
          VideoViewController.getInstance().resumePlay()
        }
      }
    }
    // The callback runs on every dismiss call that is not patched out, repeats included.
    finishCallback.invoke()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val patch = changeQuickRedirect
    if (patch != null) {
      val patchProxyResult = PatchProxy.proxy(arrayOf(savedInstanceState), this, patch, false,
        67168)
      if (patchProxyResult.isSupported) {
        return
      }
    }
    super.onCreate(savedInstanceState)
    window?.apply {
      setBackgroundDrawableResource(R.color.search_ad_page)
      // requestFeature must come before the setContentView call below, or Android throws an
      // AndroidRuntimeException.
      requestFeature(Window.FEATURE_NO_TITLE)
    }
    // Touches outside do not close the dialog; the back key and the close icon below do.
    setCanceledOnTouchOutside(false)
    setOnKeyListener(object : DialogInterface.OnKeyListener {
      override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        val patch0 = changeQuickRedirect
        if (patch0 != null) {
          val patchProxyResult0 = PatchProxy.proxy(arrayOf(dialog, keyCode, event), this,
            patch0, false, 67166)
          if (patchProxyResult0.isSupported) {
            return patchProxyResult0.result as Boolean
          }
        }
        // Only the release of back dismisses the dialog, and returning true consumes it so
        // Dialog's default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          if (event?.action == KeyEvent.ACTION_UP) {
            dismiss()
            return true
          }
        }
        return false
      }
    })
    contentView?.let { view ->
      setContentView(view)
      // The window size is set after setContentView so the dialog sizes to its content.
      window?.apply {
        attributes = attributes.apply {
          width = WindowManager.LayoutParams.WRAP_CONTENT
          height = WindowManager.LayoutParams.WRAP_CONTENT
        }
      }
      view.findViewById<ImageView>(R.id.hot_spot_close).setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
          val patch0 = changeQuickRedirect
          if (patch0 != null) {
            val patchProxyResult0 = PatchProxy.proxy(arrayOf(v), this, patch0, false, 67165)
            if (patchProxyResult0.isSupported) {
              return
            }
          }
          // ClickAgent records the click before the dialog closes.
          ClickAgent.onClick(v)
          dismiss()
        }
      }
      )
    }
    // If the owner is already resumed, pausePlayVideo fires at once, because a new lifecycle
    // observer is brought up to the current state.
    if (observeLifecycle) {
      lifecycleOwner?.lifecycle?.addObserver(this)
    }
  }

  /**
   * Runs on each ON_RESUME of the owner while the dialog is registered, pausing whichever player
   * usePlayerKit selects.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun pausePlayVideo() {
    val patch = changeQuickRedirect
    if (patch != null) {
      val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patch, false, 67169)
      if (patchProxyResult.isSupported) {
        return
      }
    }

    // The task goes to the current thread's looper, so it runs after this resume callback returns.
    Handler().post(FeedThirdPartyDialogPendingTask)

    if (VideoPlayerUtils.usePlayerKit()) {
      VideoViewController.getInstance().pausePlay()
    } else {
      VideoPlayerUtils.getPlayer().pausePlay()
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}

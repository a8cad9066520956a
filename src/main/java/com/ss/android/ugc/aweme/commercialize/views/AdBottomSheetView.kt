package com.ss.android.ugc.aweme.commercialize.views

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.bullet.business.PreRenderWebViewBusiness
import com.ss.android.ugc.aweme.bullet.module.base.BulletWebViewClientConfig
import com.ss.android.ugc.aweme.bullet.utils.BulletUrlUtils
import com.ss.android.ugc.aweme.commercialize.utils.AdShowUtils
import com.ss.android.ugc.aweme.commercialize.utils.BackKeyHandler
import com.ss.android.ugc.aweme.commercialize.utils.ViewStateListener
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import org.json.JSONObject

/**
 * AD创意-底部弹窗容器
 */
class AdBottomSheetView {

    inner class BottomSheetCallback : AdBottomSheetContainer.OnStateChangeListener {
        private var sheetShown = false

        override fun onExpanded() {
            // The flag makes expand and collapse alternate: a repeated onExpanded runs nothing
            // until onCollapsed has run, and the reverse.
            if (sheetShown) return
            sheetShown = true
            resumeTime = System.currentTimeMillis()
            // The orientation lock is held only while the sheet is shown; onCollapsed releases it.
            AdShowUtils.lockRequestedOrientation(context, true)
            viewStateListener?.setNativePage()
            if (bulletMode) {
                mBulletWebView.visibility = View.VISIBLE
                mWebView.visibility = View.GONE
                // The page is told it is now showing as a dialog. In bullet mode only the bullet
                // web view stays visible.
                mBulletWebView.webView?.loadUrl("javascript:window.dialogPopUp()")
                mBulletWebView.rootContainer?.containerContext?.let {
                    // Pre-render switches to render mode while shown and back to wait mode on
                    // collapse.
                    PreRenderWebViewBusiness.getInstance(it)?.renderMode(preRenderConfig)
                }
            } else {
                mWebView.findModule(CrossPlatformWebLayer::class.java).getWebView().loadUrl("javascript:window.dialogPopUp()")
                preRenderHelper?.preRenderBusiness?.renderMode(preRenderConfig)
            }
            callback
            baseHelper?.onShow(true)
        }

        override fun onCollapsed() {
            if (!sheetShown) return
            sheetShown = false
            mBottomSheet.background?.alpha = 0
            AdShowUtils.lockRequestedOrientation(context, false)
            viewStateListener?.setSourcePage()
            if (bulletMode) {
                mBulletWebView.rootContainer?.containerContext?.let {
                    PreRenderWebViewBusiness.getInstance(it)?.waitMode()
                }
            } else {
                preRenderHelper?.preRenderBusiness?.waitMode()
            }
            // A reason is set just before hide() by the back, blank or button handlers and cleared
            // here, so every hide starts with none.
            hideReason = null
            callback
            baseHelper?.onShow(false)
        }

        override fun onSlide() {
        }

        override fun onDragging() {
            // The keyboard is hidden only when the sheet can be dragged away. The flag is reset
            // first, so later drag events skip the call.
            if (mBottomSheet.hideable && keyboardShown) {
                keyboardShown = false
                AdShowUtils.hideKeyboard(context)
            }
            mBottomSheet.background.alpha = 0
        }
    }

    inner class BackKeyListener(private val activity: Activity?, context: Activity?)
        : BackKeyHandler(context) {

        override fun onBackKeyPressed(keyCode: Int, keyEvent: KeyEvent?): Boolean {
            // Back is consumed only while the sheet shows. Returning false passes it on.
            if (keyCode == KeyEvent.KEYCODE_BACK && isSheetShowing()) {
                hideReason = "back"
                hide()
                return true
            }
            return false
        }
    }

    inner class KeyboardListener: ViewStateListener.Callback {
        override fun onKeyboardHeightChanged(screenHeight: Int, visibleHeight: Int, bottom: Int) {
            keyboardShown = visibleHeight < screenHeight
            // For example, bottom 2340 and visible 1500 give 840 px, which is sent in dp.
            val keyboardHeight = bottom - visibleHeight
            val event = if (keyboardShown) {
                "keyboardDidShow"
            } else {
                "keyboardDidHide"
            }
            val jsonString = mapOf("height" to UnitUtils.px2dp(keyboardHeight))
            if (bulletMode) {
                mBulletWebView.sendEvent(event, JSONObject(jsonString))
            } else {
                mWebView.sendEvent(event, JSONObject(jsonString))
            }
            StringBuilder("send event ").append(event).append(' ').append(jsonString)
        }
    }

    inner class SheetScrollListener : View.OnScrollChangeListener {
        override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // The sheet can be hidden only when its content is scrolled to the top.
            mBottomSheet.isHideable = scrollY <= 0
        }
    }

    inner class BlankClickListener: View.OnClickListener {
        override fun onClick(view: View) {
            hideReason = "blank"
            hide()
        }
    }

    inner class ButtonClickListener: View.OnClickListener {
        override fun onClick(view: View) {
            hideReason = "button"
            hide()
        }
    }

    inner class OpenLinkClickListener: View.OnClickListener {
        override fun onClick(view: View) {
            // A null or empty url makes the click do nothing.
            val url =  params?.url?.takeIf { it.isNotEmpty() } ?: return
            if (bulletMode) {
                mBulletWebView.load(
                    BulletUrlUtils.appendCloseLogicParamByRouter(
                        url,
                        listOf("ad_commerce"),
                        bulletLoadParams,
                        BulletWebViewClientConfig(
                            AppContextManager.getApplicationContext()
                        )
                    ),
                    bulletLoadParams)
            } else {
                mWebView.open(url)
            }
        }
    }

    class InnerScrollListener(
        private val owner: AdBottomSheetView
    ) : View.OnScrollChangeListener {
        override fun onScrollChange(v: View?, x: Int, y: Int, oldX: Int, oldY: Int) {
            owner.mBottomSheet.isHideable = y <= 0
        }
    }
}

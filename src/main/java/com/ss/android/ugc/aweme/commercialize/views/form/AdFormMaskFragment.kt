package com.ss.android.ugc.aweme.commercialize.views.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * A form over the ad's video: its web page (arguments "url", "aweme", "inject_style") and a submit
 * button. With "inject_style" the page gets the form stylesheet and shows after it applied.
 */
class AdFormMaskFragment : Fragment() {
    /** Told when the form is dismissed, fails to load or has loaded. */
    interface FormListener {
        fun onDismiss()
        fun onLoadError()
        fun onPageLoaded()
    }

    var formListener: FormListener? = null
    /** How the form's confirm click opens the ad. */
    val formHelper = FormHelper()
    var aweme: Aweme? = null
    var hasWebViewError = false
    var needsStyleInjection = false
    var webViewShown = false
        private set
    lateinit var mWebView: CrossPlatformWebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        aweme = arguments?.getSerializable("aweme") as Aweme?
        needsStyleInjection = arguments?.getBoolean("inject_style") ?: false
        mWebView = CrossPlatformWebView(context).apply {
            // The styled page stays hidden until the stylesheet had time to apply.
            visibility = if (needsStyleInjection) View.INVISIBLE else View.VISIBLE
            setWebViewStatus(FormWebViewClient(this@AdFormMaskFragment))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(mWebView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(Button(context).apply {
                id = R.id.ad_form_submit
                text = context.getString(R.string.ad_form_submit)
                setOnClickListener(SubmitClickListener(this@AdFormMaskFragment))
            })
        }
        arguments?.getString("url")?.let { mWebView.loadUrl(it) }
        return root
    }

    /** The web view inside the page's container. */
    fun getInnerWebView(view: CrossPlatformWebView): WebView = view.getLayer(CrossPlatformWebLayer::class.java).webView

    fun onWebViewShown() {
        webViewShown = true
    }

    /** Where the form's click came from; the ad's app may open first when the ad has a deep link. */
    inner class FormHelper {
        var source = 0
            private set

        fun setClickSource(source: Int) {
            this.source = source
        }

        fun canOpenApp(): Boolean = !aweme?.awemeRawAd?.openUrl.isNullOrEmpty()
    }
}

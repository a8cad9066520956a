package com.ss.android.ugc.aweme.crossplatform.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import com.ss.android.sdk.webview.WebViewComponentHolder;
import com.ss.android.ugc.aweme.crossplatform.platform.CrossPlatformBridge;
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus;
import com.ss.android.ugc.aweme.discover.ui.search.SearchVideoListRegistry;
import com.ss.android.ugc.aweme.searchback.SearchBackJsNotifier;
import java.lang.ref.WeakReference;
import org.json.JSONObject;
import com.ss.android.ugc.aweme.lancet.UrlInterceptor;
import com.bytedance.ies.web.jsbridge.JsBridge;
import com.ss.android.ugc.aweme.fe.method.upload.UploadImageMethod;
import com.ss.android.ugc.aweme.share.fe.method.WeakShareAwemeBridge;
import com.ss.android.ugc.aweme.utils.EventBus2;
import com.ss.android.ugc.aweme.web.jsbridge.SubmitResultCallback;
import com.ss.android.ugc.aweme.web.jsbridge.WeakShareBridgeRequest;
import com.ss.android.ugc.aweme.web.jsbridge.ZmCertJsModule;

/**
 * The view of a cross-platform page. It holds the page's layers; the web layer shows web pages
 * (React Native pages fall back to their web URL, the RN engine being a host).
 */
public class CrossPlatformWebView extends FrameLayout implements WebViewHost, WebViewComponentHolder {
    private final CrossPlatformWebLayer webLayer;
    private String loadedUrl;
    private final ZmCertJsModule certModule;

    public CrossPlatformWebView(Context context) {
        this(context, null);
    }

    public CrossPlatformWebView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        webLayer = new CrossPlatformWebLayer(context);
        addView(webLayer.getWebView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The page's JS bridge with the app's page bridges: shareAweme, uploadImage, submitResult and the cert module
        JsBridge jsBridge = new JsBridge(webLayer.getWebView());
        new WeakShareAwemeBridge().share(new WeakShareBridgeRequest(context, jsBridge));
        jsBridge.registerJavaMethod(UploadImageMethod.NAME, new UploadImageMethod().attach(new WeakReference<>(context)));
        jsBridge.registerJsCallHandler("submitResult", new SubmitResultCallback());
        certModule = new ZmCertJsModule(new WeakReference<>(context), jsBridge);
        jsBridge.registerJsModule(context.getString(certModule.getNameResId()), certModule);
        // The page hears once when the user comes back from a search video list.
        SearchBackJsNotifier notifier = new SearchBackJsNotifier();
        notifier.webViewRef = new WeakReference<>(this);
        SearchVideoListRegistry.registry.addListener(notifier);
    }

    /** The page's JS bridge or its web layer; it has no monitor session. */
    @Override
    public <T> T getComponent(Class<T> type) {
        if (type == CrossPlatformWebLayer.class) {
            return type.cast(webLayer);
        }
        return type == CrossPlatformBridge.class ? type.cast(new JsBridgeFactory(this).createBridge()) : null;
    }

    /** Calls the page's JS function named by the event with its params. */
    public void dispatchEvent(String event, JSONObject params, String callback) {
        webLayer.getWebView().evaluateJavascript(event + "(" + (params == null ? "" : params.toString()) + ")", null);
    }

    /** The page's layer of the given type, or null when the page has none. */
    @Override
    public <T> T getLayer(Class<T> type) {
        return type.isInstance(webLayer) ? type.cast(webLayer) : null;
    }

    /** The URL the web view shows, or the last one loaded before the web view reports one. */
    @Override
    public String getCurrentUrl() {
        String url = webLayer.getWebView().getUrl();
        return TextUtils.isEmpty(url) ? loadedUrl : url;
    }

    public void setWebViewTouchListener(android.view.View.OnTouchListener listener) {
        webLayer.getWebView().setOnTouchListener(listener);
    }

    public void setWebViewStatus(SingleWebViewStatus status) {
        webLayer.status = status;
    }

    /** Closes the page: the web view stops and is destroyed, and its cert module stops listening. */
    public void destroy(android.app.Activity activity) {
        webLayer.getWebView().stopLoading();
        webLayer.getWebView().destroy();
        EventBus2.unregister(certModule);
    }

    public void loadUrl(String url) {
        loadedUrl = url;
        UrlInterceptor.intercept(url);
        webLayer.getWebView().loadUrl(url);
    }

    public void load(String url) {
        loadUrl(url);
    }

    public void open(String url) {
        loadUrl(url);
    }

    public <T> T findModule(Class<T> type) {
        return getLayer(type);
    }

    /** Tells the page's JS of an event (JSBridge._handleMessageFromApp, as its bridge does). */
    public void sendEvent(String event, JSONObject params) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("__msg_type", "event").put("__event_id", event).put("__params", params);
        } catch (org.json.JSONException ignored) {
        }
        webLayer.getWebView().evaluateJavascript("javascript:JSBridge._handleMessageFromApp(" + msg + ")", null);
    }

    /** The page's layer of the given type (the web layer holds the page's web view). */
    public <T> T getViewWrap(Class<T> type) {
        return getLayer(type);
    }

    /** Loads url; the page's cache and refresh choices are the web view's own here. */
    public void loadUrl(String url, boolean useCache, boolean refresh) {
        loadUrl(url);
    }

    /** Insets the page by the given pixels (mode 1: as margins of the web view). */
    public void setLayoutOffsets(int mode, int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) webLayer.getWebView().getLayoutParams();
        params.setMargins(left, top, right, bottom);
        webLayer.getWebView().setLayoutParams(params);
    }

    public void setInsets(int mode, int left, int top, int right, int bottom) {
        setLayoutOffsets(mode, left, top, right, bottom);
    }
}

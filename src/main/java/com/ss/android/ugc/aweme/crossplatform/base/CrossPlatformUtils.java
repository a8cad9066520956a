/*
 * Static helpers that apply settings to cross-platform pages. applyV8ForceGc passes the force-GC
 * setting to the React Native V8 runtime. prepareGameCenter adds the game downloader's user agent
 * to a web layer's view, but only when the game center is enabled and the url is a game channel
 * url.
 */
package com.ss.android.ugc.aweme.crossplatform.base;

import com.facebook.react.bridge.RNJavaScriptRuntime;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.crossplatform.platform.rn.RnForceGcSettings;
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer;
import com.ss.android.ugc.aweme.gamecenter.GameCenterSettings;
import com.bytedance.g.download.GameDownloadManager;

public final class CrossPlatformUtils extends CrossPlatformUtilsBase {
    public static ChangeQuickRedirect quickRedirect;

    public static void applyV8ForceGc() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 80319).isSupported) {
            return;
        }
        RNJavaScriptRuntime
            .setV8ForceGCEnabled(RnForceGcSettings.get());
    }

    /**
     * 应用游戏中心相关配置
     */
    public static void prepareGameCenter(String url, CrossPlatformWebLayer webLayer) {
        if (PatchProxy.proxy(new Object[]{url, webLayer}, null, quickRedirect, true, 80320).isSupported) {
            return;
        }
        // Any throwable from the settings, the download manager or the web view is swallowed, so
        // game-center setup never makes page preparation fail.
        try {
            if (!GameCenterSettings.getInstance().isEnabled()) {
                return;
            }
            final GameDownloadManager gameManager = GameDownloadManager.getInstance();
            if (!GameDownloadManager.isGameChannelUrl(url)) {
                // 不是游戏webat
                return;
            }
            // A null web layer skips only the user-agent step; the settings and url checks above
            // still run.
            if (webLayer != null) {
                gameManager.appendUserAgent(webLayer.getWebView());
            }
        } catch (Throwable e){
            // 忽略异常
        }
    }

}

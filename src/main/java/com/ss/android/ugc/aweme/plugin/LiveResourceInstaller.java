/*
 * Installs the live resource plugin through the plugin service and reports completion to an
 * optional callback. installLiveResource asks for the plugin service. If one exists, it starts an
 * auto-install of a fixed package name and waits for the install listener; if not, it reports at
 * once. Success and failure both end in notifyInstallResult, so the caller learns only that the
 * attempt ended, not whether it worked. One shared instance is created when the class loads.
 */
package com.ss.android.ugc.aweme.plugin;

import android.content.Context;

import com.bytedance.ies.ugc.aweme.plugin.config.PluginConfig;
import com.bytedance.ies.ugc.aweme.plugin.service.IPluginService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveResourceInstaller {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created eagerly with a private constructor, so getInstance needs no locking and never
     * returns null.
     */
    private static LiveResourceInstaller instance = new LiveResourceInstaller();

    private LiveResourceInstaller() {
    }

    public static LiveResourceInstaller getInstance() {
        return instance;
    }

    public final void installLiveResource(Context context, boolean forceInstall, InstallCallback installCallback) {
        if (!PatchProxy.proxy(new Object[]{context, (byte) 0, null}, this, patchRedirect, false, 149254).isSupported) {
            IPluginService iPluginService = (IPluginService) PluginService.createIPluginServicebyMonsterPlugin(false);
            if (iPluginService != null) {
                // Both listener outcomes go to the same notification, and the exception passed to
                // onFailed is not inspected.
                iPluginService.install(new PluginConfig.Builder().setContext(context).setPackageName("com.ss.android.ies.live.liveresource").setAutoInstall(true).setCallback(new PluginConfig.InstallListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailed(Exception exc) {
                        if (!PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 149257).isSupported) {
                            notifyInstallResult(installCallback);
                        }
                    }

                    @Override
                    public void onSuccess(PluginConfig config) {
                        if (!PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 149256).isSupported) {
                            notifyInstallResult(installCallback);
                        }
                    }
                }).build());
            } else {
                // Without a plugin service the callback is still notified, so a caller waiting for
                // it is not left hanging.
                notifyInstallResult(installCallback);
            }
        }
    }

    public final void notifyInstallResult(InstallCallback installCallback) {
        if (PatchProxy.proxy(new Object[]{installCallback}, this, patchRedirect, false, 149255).isSupported) {
            return;
        }
        // A null callback is allowed, and the result is then dropped without any call.
        if (installCallback != null) {
            installCallback.onInstallFinished();
        }
    }
}

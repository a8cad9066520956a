package com.ss.android.ugc.aweme.plugin;

import com.bytedance.ies.ugc.aweme.plugin.service.IPluginService;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's plugin manager. Plugins are separate packages that the app downloads and installs;
 * this build ships none, so a plugin counts as installed only once {@link #markInstalled} records
 * it, and its libraries load from the app's own library path.
 */
public final class PluginService implements IPluginService {
    private static final PluginService INSTANCE = new PluginService();
    private final Set<String> installed = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private PluginService() {
    }

    public static Object createIPluginServicebyMonsterPlugin(boolean useCache) {
        return INSTANCE;
    }

    /** Records a plugin package as installed. */
    public void markInstalled(String packageName) {
        installed.add(packageName);
    }

    @Override
    public boolean checkPluginInstalled(String packageName) {
        return installed.contains(packageName);
    }

    @Override
    public boolean loadLibrary(String packageName, String library) {
        if (!checkPluginInstalled(packageName)) {
            return false;
        }
        try {
            System.loadLibrary(library);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A plugin is installed when the app has it; fetching one from the plugin server isn't done
     * here (no plugin host), so any other install fails.
     */
    @Override
    public void install(com.bytedance.ies.ugc.aweme.plugin.config.PluginConfig config) {
        if (config.installListener == null) {
            return;
        }
        if (checkPluginInstalled(config.pluginName)) {
            config.installListener.onSuccess(config);
        } else {
            config.installListener.onFailed(new IllegalStateException("plugin not available: " + config.pluginName));
        }
    }
}

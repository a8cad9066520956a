package com.bytedance.ies.ugc.aweme.plugin.service;

/**
 * The app's plugin manager: whether a plugin (by its package name) is installed, and loading a
 * native library that a plugin carries.
 */
public interface IPluginService {
    boolean checkPluginInstalled(String packageName);

    boolean loadLibrary(String packageName, String library);

    /** Installs the config's plugin package and tells its install listener how that ended. */
    void install(com.bytedance.ies.ugc.aweme.plugin.config.PluginConfig config);
}

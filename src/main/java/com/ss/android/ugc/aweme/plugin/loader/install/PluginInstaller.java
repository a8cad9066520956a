package com.ss.android.ugc.aweme.plugin.loader.install;

/**
 * Installs a downloaded plugin package; a plugin's config may carry its own.
 */
public interface PluginInstaller {
}

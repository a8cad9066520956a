package com.bytedance.ies.ugc.aweme.plugin.callback;

/**
 * Told how a plugin load ended.
 */
public interface PluginCallback {
  void onSuccess(String pluginName);

  void onFailed(String pluginName, Exception e);
}

package com.bytedance.ies.ugc.aweme.plugin.config;

import android.content.Context;

import com.bytedance.ies.ugc.aweme.plugin.callback.PluginCallback;
import com.ss.android.ugc.aweme.plugin.loader.install.PluginInstaller;

import java.util.Locale;

/**
 * What PluginBuilder collected for one plugin load, read-only once built.
 */
public final class PluginConfig {
  public final Context context;
  public final boolean autoUpdate;
  public final boolean forceLoad;
  public final Locale locale;
  public final PluginInstaller pluginInstaller;
  public final PluginCallback callback;
  public final String pluginName;

  public PluginConfig(PluginBuilder builder, Object marker) {
    this.context = builder.context;
    this.autoUpdate = builder.autoUpdate;
    this.forceLoad = builder.forceLoad;
    this.locale = builder.locale;
    this.pluginInstaller = builder.pluginInstaller;
    this.callback = builder.callback;
    this.pluginName = builder.pluginName;
  }
}

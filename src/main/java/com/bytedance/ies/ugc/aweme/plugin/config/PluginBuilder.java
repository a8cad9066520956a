/*
 * Collects plugin-loading settings through chained setters, each storing its argument in a public
 * field and returning this same builder. build then passes the whole builder to a new
 * PluginConfig. locale and pluginInstaller have no setter here, so they stay null unless assigned
 * directly.
 */
package com.bytedance.ies.ugc.aweme.plugin.config;

import android.content.Context;

import com.bytedance.ies.ugc.aweme.plugin.callback.PluginCallback;
import com.ss.android.ugc.aweme.plugin.loader.install.PluginInstaller;

import java.util.Locale;

public final class PluginBuilder
{
  public Context context;
  /**
   * forceLoad and autoUpdate stay false when their setter is never called.
   */
  public boolean autoUpdate;
  public boolean forceLoad;
  public Locale locale;
  public PluginInstaller pluginInstaller;
  public PluginCallback callback;
  public String pluginName;
  
  public final PluginBuilder setContext(Context context)
  {
    this.context = context;
    return this;
  }
  
  public final PluginBuilder setCallback(PluginCallback callback)
  {
    this.callback = callback;
    return this;
  }
  
  public final PluginBuilder setPluginName(String pluginName)
  {
    this.pluginName = pluginName;
    return this;
  }
  
  public final PluginBuilder setForceLoad(boolean forceLoad)
  {
    this.forceLoad = forceLoad;
    return this;
  }
  
  public final PluginBuilder setAutoUpdate(boolean autoUpdate)
  {
    this.autoUpdate = autoUpdate;
    return this;
  }
  
  public final PluginConfig build()
  {
    return new PluginConfig(this, null);
  }
}

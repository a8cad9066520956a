/*
 * Holds one plugin request's settings, built either from a PluginBuilder (load settings copied
 * into final fields) or from the nested Builder (an install request). The Builder path fills only
 * the context, the package name as pluginName, autoInstall and installListener, and sets the other
 * load fields to false or null. autoInstall and installListener are mutable public fields that the
 * PluginBuilder constructor leaves at false and null.
 */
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
  /**
   * For install requests this holds the package name given to Builder.setPackageName.
   */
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

  /** Whether the plugin installs as soon as it is fetched (install requests). */
  public boolean autoInstall;
  /** Told how an install request ended. */
  public InstallListener installListener;

  private PluginConfig(Builder builder) {
    this.context = builder.context;
    this.autoUpdate = false;
    this.forceLoad = false;
    this.locale = null;
    this.pluginInstaller = null;
    this.callback = null;
    this.pluginName = builder.packageName;
    this.autoInstall = builder.autoInstall;
    this.installListener = builder.listener;
  }

  /** Told how a plugin's install ended. */
  public interface InstallListener {
    void onFailed(Exception exception);

    /**
     * Receives the config of the request that succeeded.
     */
    void onSuccess(PluginConfig config);
  }

  /** Builds an install request for a plugin package. */
  public static final class Builder {
    private Context context;
    private String packageName;
    private boolean autoInstall;
    private InstallListener listener;

    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    public Builder setPackageName(String packageName) {
      this.packageName = packageName;
      return this;
    }

    public Builder setAutoInstall(boolean autoInstall) {
      this.autoInstall = autoInstall;
      return this;
    }

    /**
     * Despite its name, this sets the InstallListener, not a PluginCallback.
     */
    public Builder setCallback(InstallListener listener) {
      this.listener = listener;
      return this;
    }

    /**
     * Each call makes a new config; values never set stay null or false, and nothing is checked
     * here.
     */
    public PluginConfig build() {
      return new PluginConfig(this);
    }
  }
}

package com.bytedance.bdp.commonbase.init

import com.bytedance.bdp.plugin.registry.PluginRegistry

/** The composer that BdpSdk registers plugins with is the plugin registry under its SDK name. */
typealias AbsComposer = PluginRegistry

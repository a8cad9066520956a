/*
 * Names a plugin; keys are compared by identity, not by name.
 */
package com.bytedance.bdp.plugin.base

class PluginKey(val name: String) {
    companion object
}

/*
 * Declares a Lynx page's lifecycle callbacks: load start, first screen, page ready and destroy,
 * several of them in overloads that also take a URL, a String or a JSONObject. Each has an empty
 * default body, so a listener overrides only the events it needs.
 */
package com.bytedance.ies.bullet.kit.lynx

import org.json.JSONObject

/** Hears of a Lynx page's events: its load, first screen, readiness and end. */
interface LynxPageListener {
    fun onLoadStart(instance: LynxPageInstance) {}

    fun onLoadStart(instance: LynxPageInstance, data: String) {}

    fun onLoadStart(instance: LynxPageInstance, data: JSONObject) {}

    fun onFirstScreen(instance: LynxPageInstance) {}

    fun onFirstScreen(instance: LynxPageInstance, url: String) {}

    fun onFirstScreen(instance: LynxPageInstance, data: JSONObject) {}

    fun onPageReady(instance: LynxPageInstance) {}

    fun onPageDestroy(instance: LynxPageInstance) {}

    fun onPageDestroy(instance: LynxPageInstance, url: String) {}
}

/*
 * Builds three value converters, for ShareAction, UIColor and StatusBarStyle, and in init passes
 * each of them six lambdas through a: a reader and a writer for each of Uri (writing to
 * Uri.Builder), Bundle and Map. Readers take a container and a key, and return the decoded value,
 * or null when the key is absent or its text does not parse. Writers store the value as decimal
 * text and return the container they were given. Kotlin runs the property initializers before
 * init, so each converter exists by the time its lambdas are passed.
 */
package com.bytedance.ies.bullet.ui.common.convert

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.bytedance.ies.bullet.core.h.h
import com.bytedance.ies.bullet.core.h.q

object TypeConverters {
    private val displayModeConverter: h<ShareAction> = q(ShareAction::class.java)
    @JvmStatic
    val colorConverter: h<UIColor> = q(UIColor::class.java)
    private val orientationConverter: h<StatusBarStyle> = q(StatusBarStyle::class.java)

    init {
        displayModeConverter.run {
            // Reads the decoded query parameter as an integer: a missing key or "abc" gives null,
            // and "2" becomes ShareAction.fromValue(2).
            a(Uri::class.java, {uri, key ->
                uri.getQueryParameter(key)?.toIntOrNull()?.let {ShareAction.fromValue(it)}
            })
            // The cast assumes a ShareAction and throws ClassCastException for any other type;
            // VALUE is written as decimal text, which the readers' toIntOrNull can parse.
            a(Uri.Builder::class.java, {builder, key, value ->
                (value as ShareAction).VALUE.toString().let {
                    builder.appendQueryParameter(key, it)
                }
                builder
            })

            // getString gives null when the stored value is not a String, so an Int put under this
            // key reads as null.
            a(Bundle::class.java, {bundle, key ->
                bundle.takeIf {
                    it.containsKey(key)
                }?.let {
                    bundle.getString(key)?.toIntOrNull()?.let {ShareAction.fromValue(it)}
                }
            })
            a(Bundle::class.java, {builder, key, value ->
                builder.putString(key, (value as ShareAction).VALUE.toString())
                builder
            })

            // Only String entries pass; a number stored directly, such as 2 rather than "2",
            // yields null.
            a(Map::class.java, {map, key ->
                (map as? Map<*, *>)?.get(key)?.takeIf {
                    it is String
                }?.let {
                    (it as? String)?.toIntOrNull()?.let {
                        ShareAction.fromValue(it)
                    }
                }
            })
            // The cast is unchecked, so the map must be mutable; a read-only map throws on put.
            a(Map::class.java, {builder, key, value ->
                (builder as MutableMap<String, Any>).let { map ->
                    (value as ShareAction).VALUE.toString().let {
                        map[key] = it
                    }
                }
                builder
            })
        }
        colorConverter.run {
            a(Uri::class.java, {uri, key ->
                uri.getQueryParameter(key)?.let {
                    try {
                        // Text without "#" gets one prefixed, so "ff0000" parses as "#ff0000";
                        // text containing "#" anywhere is passed unchanged. Parse failures, such
                        // as a color name turned into "#red", are caught and yield UIColor(-2)
                        // instead of null.
                        if (!it.contains("#")) {
                            UIColor(Color.parseColor("#${it}"))
                        } else {
                            UIColor(Color.parseColor(it))
                        }
                    }catch (e: Exception){
                        UIColor(-2)
                    }
                }
            })
            a(Uri.Builder::class.java, { builder, key, value ->
                (value as UIColor).color.toString().let {
                    builder.appendQueryParameter(key, it)
                }
                builder
            })

            // Combines the Bundle key check with the same "#" prefixing and UIColor(-2) fallback
            // as the Uri reader.
            a(Bundle::class.java, {bundle, key ->
                bundle.takeIf {
                    it.containsKey(key)
                }?.let {
                    bundle.getString(key)?.let {
                        try {
                            if (!it.contains("#")) {
                                UIColor(Color.parseColor("#${it}"))
                            } else {
                                UIColor(Color.parseColor(it))
                            }
                        }catch (e: Exception){
                            UIColor(-2)
                        }
                    }
                }
            })
            a(Bundle::class.java, {builder, key, value ->
                builder.putString(key, (value as UIColor).color.toString())
                builder
            })

            // Non-String entries, including an Int color, give null.
            a(Map::class.java, {map, key ->
                (map as? Map<*, *>)?.get(key)?.takeIf {
                    it is String
                }?.let {
                    (it as? String)?.let {
                        try {
                            if (!it.contains("#")) {
                                UIColor(Color.parseColor("#${it}"))
                            } else {
                                UIColor(Color.parseColor(it))
                            }
                        }catch (e: Exception){
                            UIColor(-2)
                        }
                    }
                }
            })
            a(Map::class.java, {builder, key, value ->
                (builder as MutableMap<String, Any>).let { map ->
                    (value as UIColor).color.toString().let {
                        map[key] = it
                    }
                }
                builder
            })
        }
        orientationConverter.run {
            // Mirrors the ShareAction converters, using StatusBarStyle.fromValue and
            // StatusBarStyle.VALUE instead.
            a(Uri::class.java, {uri, key ->
                uri.getQueryParameter(key)?.toIntOrNull()?.let {StatusBarStyle.fromValue(it)}
            })
            a(Uri.Builder::class.java, {builder, key, value ->
                (value as StatusBarStyle).VALUE.toString().let {
                    builder.appendQueryParameter(key, it)
                }
                builder
            })

            a(Bundle::class.java, {bundle, key ->
                bundle.takeIf {
                    it.containsKey(key)
                }?.let {
                    bundle.getString(key)?.toIntOrNull()?.let {StatusBarStyle.fromValue(it)}
                }
            })
            a(Bundle::class.java, {builder, key, value ->
                builder.putString(key, (value as StatusBarStyle).VALUE.toString())
                builder
            })

            a(Map::class.java, {map, key ->
                (map as? Map<*, *>)?.get(key)?.takeIf {
                    it is String
                }?.let {
                    (it as? String)?.toIntOrNull()?.let {StatusBarStyle.fromValue(it)}
                }
            })
            a(Map::class.java, {builder, key, value ->
                (builder as MutableMap<String, Any>).let { map ->
                    (value as StatusBarStyle).VALUE.toString().let {
                        map[key] = it
                    }
                }
                builder
            })
        }
    }
}

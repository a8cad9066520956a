/*
 * Supplies a Gson whose boolean reading also accepts numbers: invoking the provider object builds
 * a GsonBuilder with BooleanDeserializer registered for Boolean::class.java. Both invoke and the
 * deserializer first call PatchProxy.proxy. When that result reports isSupported, they return its
 * value instead of running their own body. The deserialize method simply hands its arguments to
 * parseBoolean.
 */
package com.ss.android.ugc.aweme.poi.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.reflect.Type

object GsonProvider : () -> Gson {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Gson {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 150170)
        return if (result.isSupported) {
            result.result as Gson
        } else {
            // Each call that the proxy does not answer builds a new Gson, so a caller that wants
            // to reuse one has to keep the returned instance.
            GsonBuilder().registerTypeAdapter(
                Boolean::class.java,
                BooleanDeserializer()
            ).create()
        }
    }

    class BooleanDeserializer : JsonDeserializer<Boolean?> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        private fun parseBoolean(
            element: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
        ): Boolean {
            //an int equal to 1 counts as true; otherwise a boolean value is tried,
            //and anything unreadable falls back to false
            val default = false
            val result = PatchProxy.proxy(
                arrayOf(
                    element,
                    type,
                    context
                ), this, changeQuickRedirect, false, 150169
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            return try {
                // The numeric check runs first. A JSON 2 reads as 2 and gives false without trying
                // the boolean path, while the string "1" parses as 1 and gives true. A null
                // element turns this into null == 1, which is false.
                element?.asInt == 1
            } catch (e: Exception) {
                // Reached when asInt throws, for example on JSON true, whose text is not a number;
                // asBoolean then reads it as true. A JsonNull or an object throws again and ends
                // at the default.
                try {
                    element?.asBoolean ?: false
                } catch (e: Exception) {
                    default
                }
            }
        }

        override fun deserialize(
            element: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
        ) = parseBoolean(element, type, context)
    }
}

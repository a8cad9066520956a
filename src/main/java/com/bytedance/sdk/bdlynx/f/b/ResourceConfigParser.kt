/*
 * Turns a group's config.json stream into a ResourceConfig, closing the stream whatever happens.
 */
package com.bytedance.sdk.bdlynx.f.b

import org.json.JSONObject
import java.io.InputStream

/** Reads a group's config.json: {"<cardId>": {"prefix": ["https://..."]}, ...}; null when it isn't JSON. */
object ResourceConfigParser {
    fun parseFile(input: InputStream): ResourceConfig? = try {
        val json = JSONObject(input.use { it.readBytes().toString(Charsets.UTF_8) })
        val entries = HashMap<String, ResourceEntry>()
        json.keys().forEach { cardId ->
            val prefixes = json.optJSONObject(cardId)?.optJSONArray("prefix")
            // A card whose value isn't an object, or has no prefix array, still gets an entry,
            // with null prefixes.
            entries[cardId] = ResourceEntry(prefixes?.let { a -> (0 until a.length()).map { a.getString(it) } })
        }
        ResourceConfig(entries)
    } catch (e: Exception) {
        null
    }
}

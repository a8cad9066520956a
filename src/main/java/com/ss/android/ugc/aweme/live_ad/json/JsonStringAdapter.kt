package com.ss.android.ugc.aweme.live_ad.json

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads any JSON value as a String: a string as it is, an object or array as its JSON text.
 */
class JsonStringAdapter : TypeAdapter<String>() {
    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonToken.NULL -> { reader.nextNull(); null }
            JsonToken.STRING -> reader.nextString()
            else -> JsonParser.parseReader(reader).toString()
        }
    }
}

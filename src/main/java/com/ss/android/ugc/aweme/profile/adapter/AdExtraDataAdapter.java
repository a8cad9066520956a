package com.ss.android.ugc.aweme.profile.adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads an ad's extra data, which the server sends either as a JSON object or as a string that
 * holds one, always as the string; writes it back as it was read.
 */
public class AdExtraDataAdapter extends TypeAdapter<String> {
    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.STRING) {
            return in.nextString();
        }
        JsonElement element = JsonParser.parseReader(in);
        return element.toString();
    }
}

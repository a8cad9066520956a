/*
 * Holds one old-form event, filled by chained setters after obtain and read back by the event log.
 * Each setter returns this same object, and any field left unset stays null.
 */
package com.ss.android.ugc.aweme.common;

import org.json.JSONObject;

/** An event in the older form: name, label, value and a JSON of further parameters. */
public class MobClick {
    private String eventName;
    private String labelName;
    private String value;
    /**
     * The event log copies its keys after the label and value, so a key named "label" or "value"
     * here overrides those fields.
     */
    private JSONObject jsonObject;

    /**
     * A new object is returned on every call; none is reused.
     */
    public static MobClick obtain() {
        return new MobClick();
    }

    public MobClick setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public MobClick setLabelName(String labelName) {
        this.labelName = labelName;
        return this;
    }

    public MobClick setValue(String value) {
        this.value = value;
        return this;
    }

    public MobClick setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        return this;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getValue() {
        return value;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}

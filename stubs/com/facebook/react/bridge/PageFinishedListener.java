package com.facebook.react.bridge;

import org.json.JSONObject;

/**
 * Stand-in for the engine's (the maker's fork) page-finish listener.
 */
public interface PageFinishedListener {
    void upLoad(JSONObject eventJson);
}

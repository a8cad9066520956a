package com.service.middleware.applog;

import org.json.JSONObject;

/** Stand-in for the app-log middleware's contract: handed the app log's header object to read or amend. */
public interface AppLogCallback {
    void handle(JSONObject header);
}

package com.ss.android.ugc.aweme.app.api;

/**
 * The API host. It is a setting: the system property "aweme.api_host" (runs and tests point it at
 * the local backend of stubs/localbackend), else http://localhost:8471.
 */
public class Api {
    public static final String BASE_URL = System.getProperty("aweme.api_host", "http://localhost:8471");
    public static final String c = BASE_URL;
}

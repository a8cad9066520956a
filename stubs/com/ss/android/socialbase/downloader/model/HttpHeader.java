package com.ss.android.socialbase.downloader.model;

/** Stand-in for the downloader library's request header (part of the small downloader in stubs/). */
public class HttpHeader {
    private final String name;
    private final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

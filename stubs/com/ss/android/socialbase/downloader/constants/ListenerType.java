package com.ss.android.socialbase.downloader.constants;

/** Stand-in for the downloader library's listener kinds (part of the small downloader in stubs/). */
public enum ListenerType {
    MAIN, SUB, NOTIFICATION
}

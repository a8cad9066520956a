package com.ss.android.ugc.aweme.discover.event;

/** The local search history changed. */
public class SearchHistoryChangeEvent {
}

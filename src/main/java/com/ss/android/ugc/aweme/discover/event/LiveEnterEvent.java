package com.ss.android.ugc.aweme.discover.event;

/** Posted on the event bus when a search card's preview (a live stream or a video) starts. */
public class LiveEnterEvent {
}

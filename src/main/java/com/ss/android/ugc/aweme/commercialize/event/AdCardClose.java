package com.ss.android.ugc.aweme.commercialize.event;

/** Posted on the event bus when the user closes an ad card. */
public class AdCardClose {
}

package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/** A video's state on the server, handed to a follow-feed item when it changes. */
public class AwemeStatus implements Serializable {
}

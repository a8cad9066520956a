package com.ss.android.ugc.aweme.base.activity;

/** Registered with a host activity to hear of its lifecycle (see CommerceChallengeDepend). */
public interface ActivityCallback {
}

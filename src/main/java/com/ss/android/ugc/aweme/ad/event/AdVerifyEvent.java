package com.ss.android.ugc.aweme.ad.event;

/** Posted when a wallet page needs Zhima verification before it can go on. */
public class AdVerifyEvent {
}

package com.ss.android.ugc.aweme.commercialize.event;

/** Posted when an ad page's form was submitted successfully. */
public class SubmitSuccessEvent {
}

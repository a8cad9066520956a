/*
 * Passes the event type and i unchanged to FlowFeedEvent.
 */
package com.ss.android.ugc.aweme.specialtopic.event

import com.ss.android.ugc.aweme.flowfeed.event.FlowFeedEvent

class SpecialTopicEvent(eventType: String, i: Int) : FlowFeedEvent(eventType, i)

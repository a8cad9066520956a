package com.ss.android.ugc.aweme.flowfeed.service

/** The follow feed's service for a card's interactions (likes and shares live with the cards). */
interface FlowFeedItemInteractService

package com.ss.android.ugc.aweme.commerce_challenge_api.ui

/**
 * The commerce part of a challenge page's header, made by
 * ICommerceChallengeService.createCommerceHeaderDelegate.
 */
interface CommerceHeaderDelegate

/*
 * Exposes a reference to PoiCollectListState.listState, so callers can read that property from any
 * state instance through get.
 */
package com.ss.android.ugc.aweme.favorites.model

val ListStateProperty = PoiCollectListState::listState

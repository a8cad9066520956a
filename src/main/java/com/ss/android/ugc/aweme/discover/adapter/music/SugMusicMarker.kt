/*
 * Declares an empty marker interface, with no members, for other types to implement.
 */
package com.ss.android.ugc.aweme.discover.adapter.music

interface SugMusicMarker

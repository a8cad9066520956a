/*
 * Declares an ItemViewType implementation with no members, serving only as a distinct type.
 */
package com.ss.android.ugc.aweme.music.adapter.type

class SpacerViewHolderType : ItemViewType

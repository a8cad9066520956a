package com.ss.android.ugc.aweme.music.adapter.type

/** A blank spacing row. */
class MarginItem : ItemViewType

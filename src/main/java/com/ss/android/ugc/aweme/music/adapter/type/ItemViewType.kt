package com.ss.android.ugc.aweme.music.adapter.type

/** A row of the local-sound list; its class tells which delegate shows it. */
interface ItemViewType

package com.ss.android.ugc.aweme.shortvideo.params;

/** What a video cell is told to play. */
public class VideoParams {
}

package com.ss.android.ugc.aweme.music.model;

import com.ss.android.ugc.aweme.feed.model.LogPbBean;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

/**
 * The "did you mean" row at the top of the music search results: the corrected keyword, and how
 * sure the correction is (2 strong: the results are for it; else weak: a suggestion).
 */
public class MusicSearchCorrectInfo extends MusicModel {
    public int correctedLevel;
    public String correctedKeyword;
    public LogPbBean logPb = new LogPbBean();

    public int getCorrectedLevel() {
        return correctedLevel;
    }

    public String getCorrectedKeyword() {
        return correctedKeyword;
    }

    public LogPbBean getLogPb() {
        return logPb;
    }
}

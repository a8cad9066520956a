package com.ss.android.ugc.aweme.views;

import com.ss.android.ugc.aweme.model.TextExtraStruct;

/** Decides which text extras (mentions, hashtags ...) a mention text leaves unmarked. */
public interface MentionTextView$TextExtraFilter {
    boolean shouldFilter(TextExtraStruct struct);
}

package com.ss.android.ugc.aweme.comment;

import com.ss.android.ugc.aweme.emoji.model.GifEmojiInfo;
import com.ss.android.ugc.aweme.model.TextExtraStruct;

/** Gif emojis in texts. */
public interface IGifEmojiService {
    /** The text extra that shows the emoji over the text from start to end. */
    TextExtraStruct getGifEmojiDetailTailSpan(GifEmojiInfo info, int start, int end);
}

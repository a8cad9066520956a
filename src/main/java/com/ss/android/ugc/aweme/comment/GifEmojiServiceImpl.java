/*
 * Turns a gif emoji into a text extra that spans start to end and carries the emoji's animated
 * URL, its id as text (id 42 gives "42") and its sticker type; every factory call returns the same
 * single instance.
 */
package com.ss.android.ugc.aweme.comment;

import com.ss.android.ugc.aweme.emoji.model.GifEmojiInfo;
import com.ss.android.ugc.aweme.model.TextExtraStruct;

/** The app's gif emoji service: one instance. */
public class GifEmojiServiceImpl implements IGifEmojiService {
    private static final GifEmojiServiceImpl INSTANCE = new GifEmojiServiceImpl();

    public static IGifEmojiService createIGifEmojiServicebyMonsterPlugin(boolean plugin) {
        return INSTANCE;
    }

    @Override
    public TextExtraStruct getGifEmojiDetailTailSpan(GifEmojiInfo info, int start, int end) {
        TextExtraStruct extra = new TextExtraStruct();
        extra.type = 4;
        extra.start = start;
        extra.end = end;
        extra.stickerUrl = info.animateUrl;
        extra.stickerId = String.valueOf(info.id);
        extra.stickerSource = info.stickerType;
        return extra;
    }
}

package com.ss.android.ugc.aweme.emoji.model;

import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** A gif emoji sticker: its animated and still images, size, id and source. */
public class GifEmojiInfo implements Serializable {
    public UrlModel animateUrl;
    public UrlModel staticUrl;
    public int width;
    public int height;
    public long id;
    public int stickerType;
    public String animateType;
}

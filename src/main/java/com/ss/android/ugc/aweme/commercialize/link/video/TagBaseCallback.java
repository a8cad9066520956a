package com.ss.android.ugc.aweme.commercialize.link.video;

/** What a commerce tag tells its owner: hidden, clicked, closed by its button, closed. */
public interface TagBaseCallback {
    void onHide();

    void onTagClick();

    void onTagClosed();

    void onClose();
}

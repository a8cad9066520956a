/*
 * Tag callback that adds onHidden to the base callback; the image and linear tags call it from
 * show.
 */
package com.ss.android.ugc.aweme.commercialize.link.video;

public interface TagCallback extends TagBaseCallback {
    void onHidden();
}

package com.ss.android.ugc.aweme.discover.base;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

/** Shows the search pages' covers in their image views. */
public final class DiscoverImageUtils {
    public static ChangeQuickRedirect redirect;

    private DiscoverImageUtils() {
    }

    /** Shows the cover's first url in the view, once the view has been laid out. */
    public static final class BindImageRunnable implements Runnable {
        private final RemoteImageView view;
        private final UrlModel cover;

        public BindImageRunnable(RemoteImageView view, UrlModel cover) {
            this.view = view;
            this.cover = cover;
        }

        @Override
        public void run() {
            if (cover == null || cover.urlList == null || cover.urlList.isEmpty() || !Fresco.hasBeenInitialized()) {
                return;
            }
            view.setImageURI(cover.urlList.get(0));
        }
    }
}

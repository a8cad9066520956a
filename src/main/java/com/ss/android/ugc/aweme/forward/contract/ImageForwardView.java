/*
 * Extends ForwardView with one accessor that returns the cover ImageView.
 */
package com.ss.android.ugc.aweme.forward.contract;

import android.widget.ImageView;

public interface ImageForwardView extends ForwardContract.ForwardView {
    ImageView getCoverView();
}

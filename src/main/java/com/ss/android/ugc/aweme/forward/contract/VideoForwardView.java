/*
 * Extends ForwardView with video controls: video params, the texture view, the video size,
 * prepare, seek, looping and muting.
 */
package com.ss.android.ugc.aweme.forward.contract;

import com.ss.android.ugc.aweme.shortvideo.params.VideoParams;
import com.ss.android.ugc.playerkit.videoview.KeepSurfaceTextureView;

public interface VideoForwardView extends ForwardContract.ForwardView {
    void setVideoParams(VideoParams videoParams);

    KeepSurfaceTextureView getTextureView();

    int[] getVideoSize();

    void prepare();

    void seekTo(int position);

    void setLooping(boolean looping);

    void setMuted(boolean muted);
}

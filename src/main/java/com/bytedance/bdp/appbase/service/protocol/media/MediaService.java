/*
 * Declares, as abstract methods only, the media contract for a BaseAppContext: acquiring and
 * abandoning audio focus, and moving a given video view into or out of full screen.
 */
package com.bytedance.bdp.appbase.service.protocol.media;

import android.view.View;

import com.bytedance.bdp.appbase.BaseAppContext;
import com.bytedance.bdp.appbase.base.ContextService;
import com.bytedance.bdp.appbase.service.protocol.media.entity.BDPAudioFocusRequest;

public abstract class MediaService extends ContextService<BaseAppContext> {
    public MediaService(BaseAppContext context) {
        super(context);
    }

    /**
     * 申请音频焦点.
     *
     * @param request 音频焦点申请
     * @return 返回包含{@link BDPAudioFocusRequest.Result}结果的枚举
     */
    public abstract BDPAudioFocusRequest.Result acquireAudioFocus(BDPAudioFocusRequest request);

    /**
     * 放弃音频焦点.
     *
     * @param request 音频焦点申请
     */
    public abstract void abandonAudioFocus(BDPAudioFocusRequest request);

    public abstract void enterFullScreen(View videoView, ScreenOrientation orientation);

    public abstract void exitFullScreen(View videoView);

    /**
     * This overload has no orientation and is protected, so only subclasses and this package can
     * call it; outside callers use the public form that takes a ScreenOrientation.
     */
    protected abstract void enterFullScreen(View videoView);
}

package com.facebook.react.bridge;

import org.json.JSONObject;

/**
 * Stand-in for the engine's JS instance (the maker's fork): it tells its timing listener each
 * load timing, and its page-finish listener the page's timings once it has finished.
 */
public class CatalystInstanceImpl implements CatalystInstance {
    private TimingEventListener timingEventListener;
    private PageFinishedListener pageFinishListener;

    public void setTimingEventsListener(TimingEventListener listener) {
        this.timingEventListener = listener;
    }

    public void setPageFinishListener(PageFinishedListener listener) {
        this.pageFinishListener = listener;
    }

    /** A timing of the JS side, as the engine reports it. */
    public void onTimingEvent(String eventName, long timeStamp) {
        if (timingEventListener != null) {
            timingEventListener.onTimingEvent(eventName, timeStamp);
        }
    }

    /** The page has finished; its timings (or none). */
    public void onPageFinished(JSONObject timings) {
        if (pageFinishListener != null) {
            pageFinishListener.upLoad(timings);
        }
    }
}

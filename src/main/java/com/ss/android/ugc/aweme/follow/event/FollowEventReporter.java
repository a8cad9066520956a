/*
 * Declares the hooks for reporting feed events about a single Aweme. By their names they cover
 * hiding, exposure, clicks, follow and share actions, playback progress, durations, and page entry
 * and exit. Every method returns void, so a caller gets nothing back and cannot tell whether an
 * event was recorded. All members but three take the Aweme the event concerns.
 * reportEventWithParams and reportRawEvent carry only names and string data, and release takes no
 * arguments at all.
 */
package com.ss.android.ugc.aweme.follow.event;

import android.content.Context;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.Map;

public interface FollowEventReporter {
    void onAwemeHide(Aweme aweme);

    void onTextExtraClick(Context ctx, TextExtraStruct textExtraStruct, Aweme aweme, String label);

    void reportAuthorClick(Aweme aweme, String eventType);

    void reportAwemeExpose(Aweme aweme);

    void reportAwemeShow(Aweme aweme);

    void reportBooleanEvent(Aweme aweme, String eventName, boolean exposure);

    void reportCommentClick(Aweme aweme, String eventType);

    void reportDetailEvent(Aweme aweme, String eventName, String enterFrom, String enterMethod, boolean isFollow, String authorId);

    /**
     * The hover state is passed as an int and the stay time as a long, so callers give a number
     * for hover rather than a boolean.
     */
    void reportDurationEvent(Aweme aweme, String eventType, String enterFrom, int isHover, String method, long stayTime);

    void reportEventWithAweme(String eventType, String label, Aweme aweme);

    /**
     * The payload is a map of string keys to string values, next to an event name and a tag.
     */
    void reportEventWithParams(String eventName, String tag, Map<String, String> map);

    void reportFollowClick(Aweme aweme, User user, String enterFrom, String clickType, String position);

    void reportItemPosition(Aweme aweme, String enterFrom, int itemPosition);

    void reportLabelEvent(Aweme aweme, String eventType, String tag, String logPb);

    void reportLeaveEvent(Aweme aweme, String eventName);

    void reportMusicClick(Aweme aweme, String eventType);

    void reportPageEvent(Aweme aweme, String eventName, String authorId);

    void reportPlayComplete(Aweme aweme, long totalPlayTime, boolean isAutoPlay, String enterFrom, String filterSwitch, String red_badge);

    void reportPlayProgress(Aweme aweme, long time, boolean isAutoPlay, String enterFrom);

    /**
     * The extra data is one string rather than the key/value map that reportEventWithParams takes.
     */
    void reportRawEvent(String eventName, String extraInfo);

    void reportSecondaryEvent(Aweme aweme, String eventName, String filterSwitch, String red_badge);

    void reportShareClick(Aweme aweme, String enterMethod, String enterFrom);

    void reportTagClick(Aweme aweme, String eventType, String enterFrom, String position);

    void reportUserAction(Aweme aweme, String eventName, User user, int creationId, String shootWay, String musicId, int duration);

    void reportWatchDuration(Aweme aweme, long time, String enterFrom);

    void release();
}

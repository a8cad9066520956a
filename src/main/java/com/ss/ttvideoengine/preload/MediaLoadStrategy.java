/*
 * Decides which preload actions to issue on each probe, based on which play sources are currently
 * playing or stalled. Callers report playback state through playingSourceId, pausingSourceId,
 * stopSourceId, playStall and playStallEnd, which update two concurrent maps used as sets.
 * probeLoadAction reads them, first through playProgressNotify and then by the stall count. It
 * returns type 1 actions for priority-1 tasks when the playing task lags or preloading is blocked;
 * otherwise it returns type 0 actions with new tasks for medias that lack an active task.
 */
package com.ss.ttvideoengine.preload;

import android.text.TextUtils;

import com.bytedance.vcloud.preload.IMediaLoadMedia;
import com.bytedance.vcloud.preload.IMediaLoadStateSupplier;
import com.bytedance.vcloud.preload.IMediaLoadStrategy;
import com.bytedance.vcloud.preload.MediaLoadAction;
import com.bytedance.vcloud.preload.MediaLoadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MediaLoadStrategy implements IMediaLoadStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stalls are recorded whenever this is at most 0, but probeLoadAction treats them as blocking
     * only when it is exactly 0; the default 1 turns off both.
     */
    public int mIgnorePlayerStall = 1;
    public float mPlayProgress;
    public int mProbeType;
    /**
     * Source ids currently playing, stored as key and value; playProgressNotify scans the values.
     */
    private ConcurrentHashMap<String, String> mPlaySourceId;
    /**
     * Source ids whose playback has stalled; entries are added only while mIgnorePlayerStall is at
     * most 0.
     */
    private ConcurrentHashMap<String, String> mStallSourceId = new ConcurrentHashMap<>();

    public MediaLoadStrategy() {
        this.mPlaySourceId = new ConcurrentHashMap<>();
    }

    // Returns false while a playing task's load progress is still below the required play progress.
    private boolean playProgressNotify(List<MediaLoadTask> actionTasks) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actionTasks}, this, MediaLoadStrategy.changeQuickRedirect, false, 209649);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The progress gate applies only when mProbeType is 1 and a play progress above 0.001 is
        // set; otherwise this check never holds preloading back.
        if (this.mProbeType != 1) {
            return true;
        }
        if (this.mPlayProgress <= 0.001f) {
            return true;
        }
        float playSourceIdProgress = 1.0f;
        Iterator<String> it = this.mPlaySourceId.values().iterator();
        while (it.hasNext()) {
            String sourceId = it.next();
            Iterator<MediaLoadTask> it2 = actionTasks.iterator();
            // progress carries over between source ids. The loops therefore end with the smallest
            // load progress among priority-0 tasks in status 0 or 1 that belong to any playing
            // source, capped at 1.0.
            float progress = playSourceIdProgress;
            while (true) {
                playSourceIdProgress = progress;
                if (!it2.hasNext()) {
                    break;
                }
                MediaLoadTask task = it2.next();
                if (TextUtils.isEmpty(task.mMedia.getPlaySourceId())) {
                    TTVideoEngineLog.e("MediaLoadStrategy", "[preload] source id is null, key = " + task.mMedia.getFileKey());
                } else if (task.mPriority == 0 && ((task.mStatus == 1 || task.mStatus == 0) && task.mMedia.getPlaySourceId().equals(sourceId) && !(progress <= task.mLoadProgress))) {
                    progress = task.mLoadProgress;
                }
            }
        }
        TTVideoEngineLog.i("MediaLoadStrategy", "[reload] current play task. progress = " + playSourceIdProgress);
        // Example: with mPlayProgress 0.3 and matching tasks at 0.5 and 0.2, the minimum is 0.2
        // and this returns false. With no matching task the value stays 1.0, so any threshold up
        // to 1.0 passes.
        return this.mPlayProgress <= playSourceIdProgress;
    }

    public void pausingSourceId(String sourceId) {
        if (PatchProxy.proxy(new Object[]{sourceId}, this, MediaLoadStrategy.changeQuickRedirect, false, 209650).isSupported) {
            return;
        }
        if (sourceId == null) {
            return;
        }
        this.mPlaySourceId.remove(sourceId);
        // A paused source can no longer count as stalled, so its stall entry is dropped too.
        playStallEnd(sourceId);
        TTVideoEngineLog.i("MediaLoadStrategy", "[preload] pausingSourceId count = " + this.mPlaySourceId.size());
    }

    public void playStall(String sourceId) {
        if (PatchProxy.proxy(new Object[]{sourceId}, this, MediaLoadStrategy.changeQuickRedirect, false, 209654).isSupported) {
            return;
        }
        if (this.mIgnorePlayerStall <= 0 && sourceId != null) {
            this.mStallSourceId.put(sourceId, sourceId);
            TTVideoEngineLog.i("MediaLoadStrategy", "[preload] playStall  count = " + this.mStallSourceId.size());
        }
    }

    public void playStallEnd(String sourceId) {
        if (PatchProxy.proxy(new Object[]{sourceId}, this, MediaLoadStrategy.changeQuickRedirect, false, 209655).isSupported) {
            return;
        }
        if (this.mIgnorePlayerStall <= 0 && sourceId != null) {
            this.mStallSourceId.remove(sourceId);
            TTVideoEngineLog.i("MediaLoadStrategy", "[preload] playStallEnd count = " + this.mStallSourceId.size());
        }
    }

    public void playingSourceId(String sourceId) {
        if (PatchProxy.proxy(new Object[]{sourceId}, this, MediaLoadStrategy.changeQuickRedirect, false, 209652).isSupported) {
            return;
        }
        if (sourceId == null) {
            return;
        }
        this.mPlaySourceId.put(sourceId, sourceId);
        TTVideoEngineLog.i("MediaLoadStrategy", "[preload] playingSourceId count = " + this.mPlaySourceId.size());
    }

    @Override
    public List<MediaLoadAction> probeLoadAction(IMediaLoadStateSupplier supplier, List<MediaLoadTask> actionTasks, List<IMediaLoadMedia> actionMedias) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{supplier, actionTasks, actionMedias}, this, MediaLoadStrategy.changeQuickRedirect, false, 209651);
        if (result.isSupported) {
            return (List<MediaLoadAction>) result.result;
        }
        List<MediaLoadAction> list = new ArrayList<>();
        // While the playing task lags, the only actions issued are type 1 for priority-1 tasks in
        // status 0 or 1, and no new preloads are started.
        if (!playProgressNotify(actionTasks)) {
            for (MediaLoadTask task : actionTasks) {
                if (task.mPriority == 1 && (task.mStatus == 0 || task.mStatus == 1)) {
                    MediaLoadAction action = new MediaLoadAction(task, 1);
                    list.add(action);
                    TTVideoEngineLog.i("MediaLoadStrategy", "[preload] add action: " + action.toString());
                }
            }
            return list;
        }
        // Nothing new is preloaded when there are no candidate medias, or when stall blocking is
        // on and some source is stalled. In that case every priority-1 task gets a type 1 action,
        // whatever its status.
        boolean ignore = false | (actionMedias.size() <= 0);
        if (this.mIgnorePlayerStall == 0) {
            ignore |= this.mStallSourceId.size() > 0;
        }
        HashMap<IMediaLoadMedia, Integer> map = new HashMap<>();
        for (MediaLoadTask task2 : actionTasks) {
            // Records each task's status by its media. With MediaLoadMedia keys, tasks that share
            // a file key collapse to one entry and the last task's status wins.
            map.put(task2.mMedia, Integer.valueOf(task2.mStatus));
            if (ignore) {
                if (task2.mPriority == 1) {
                    MediaLoadAction action2 = new MediaLoadAction(task2, 1);
                    list.add(action2);
                    TTVideoEngineLog.i("MediaLoadStrategy", "[preload] add action: " + action2.toString());
                }
            }
        }
        if (ignore) {
            return list;
        }
        for (IMediaLoadMedia media : actionMedias) {
            // A media gets a fresh task, built from its download size and 1, plus a type 0 action
            // when no current task covers it or its task's status is 2. Medias whose tasks are in
            // any other status are skipped.
            if (map.get(media) == null || map.get(media).intValue() == 2) {
                MediaLoadAction action3 = new MediaLoadAction(new MediaLoadTask(media, media.getDownloadSize(), 1), 0);
                list.add(action3);
                TTVideoEngineLog.i("MediaLoadStrategy", "[preload] add action: " + action3.toString());
            }
        }
        return list;
    }

    public void stopSourceId(String sourceId) {
        if (PatchProxy.proxy(new Object[]{sourceId}, this, MediaLoadStrategy.changeQuickRedirect, false, 209653).isSupported) {
            return;
        }
        // Stopping is handled the same as pausing: the source leaves both the playing and the
        // stalled sets.
        pausingSourceId(sourceId);
    }
}

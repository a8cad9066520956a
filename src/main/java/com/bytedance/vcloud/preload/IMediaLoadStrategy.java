package com.bytedance.vcloud.preload;

import java.util.List;

/** Chooses what to load next from the current tasks and the candidate media. */
public interface IMediaLoadStrategy {
    List<MediaLoadAction> probeLoadAction(IMediaLoadStateSupplier supplier, List<MediaLoadTask> actionTasks,
            List<IMediaLoadMedia> actionMedias);
}

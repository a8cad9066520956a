/*
 * Queues conversation checks on one shared background thread, so they run one after another in the
 * order they were submitted; each runs as a ConversationCheckTask holding its listener.
 */
package com.bytedance.im.core.check;

import com.bytedance.im.core.proto.ConversationCheckInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs conversation checks off the caller's thread, one at a time. */
public final class ConversationChecker {
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    private ConversationChecker() {
    }

    public static Future<?> check(int type, List<ConversationCheckInfo> infos, ConversationCheckListener listener) {
        // The returned Future lets callers wait on or cancel the queued check.
        return sExecutor.submit(new ConversationCheckTask(listener, type, infos));
    }
}

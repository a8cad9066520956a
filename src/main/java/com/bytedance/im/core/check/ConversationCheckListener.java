package com.bytedance.im.core.check;

import java.util.List;

/** Receives the conversations of a check that are not stored locally, and when the check began. */
public interface ConversationCheckListener {
    void handleCheckResult(int type, List infos, long checkStartTime);
}

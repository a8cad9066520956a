package com.bytedance.im.core.proto;

/** One conversation that the server lists in a conversation check. */
public final class ConversationCheckInfo {
    public final String conversation_id;

    public ConversationCheckInfo(String conversation_id) {
        this.conversation_id = conversation_id;
    }
}

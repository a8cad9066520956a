/*
 * Holds a conversation's room id, user id and plain int type.
 */
package com.bytedance.android.xr.xrsdk_api.model

class ConversationRef(val roomId: Long, val userId: Long, val type: Int) {
    /**
     * ConversationType supplies the int codes 1 to 3 through getValue.
     */
    enum class ConversationType(private val value: Int) {
        TYPE_USER_CALLED(1),
        TYPE_GROUP_CONVERSATION(2),
        TYPE_USER_RECONMMEND(3);

        fun getValue(): Int {
            return this.value
        }
    }
}

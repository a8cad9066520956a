package com.bytedance.android.xr.mvp.state

/**
 * The call screen's states.
 */
enum class State {
    CALLING, RINGING, TALKING, FINISHED
}

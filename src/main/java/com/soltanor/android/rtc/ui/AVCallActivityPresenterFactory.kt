/*
 * Function object that builds a new StateMachine on every invoke call.
 */
package com.soltanor.android.rtc.ui

import com.bytedance.android.xr.mvp.state.StateMachine

object AVCallActivityPresenterFactory: () -> StateMachine {
    override fun invoke(): StateMachine {
        return StateMachine()
    }
}

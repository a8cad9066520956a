/*
 * Tracks the current state and runs actions keyed by state.
 */
package com.bytedance.android.xr.mvp.state

class StateMachine {
    private val enterActions: MutableMap<State, () -> Unit> = hashMapOf()
    private val exitActions: MutableMap<State, () -> Unit> = hashMapOf()

    var currentState: State? = null

    /**
     * The old state's exit action runs before currentState changes, and then the new state's enter
     * action runs. Changing to the same state runs both again.
     */
    fun changeState(state: State) {
        currentState?.let {
            exitActions[it]?.invoke()
        }
        currentState = state
        enterActions[currentState]?.invoke()
    }

    fun addEnterAction(state: State, action: () -> Unit) {
        enterActions[state] = action
    }
}

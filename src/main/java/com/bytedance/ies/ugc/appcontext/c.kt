package com.bytedance.ies.ugc.appcontext

import android.content.Context

/**
 * The shrunk name of the app-context accessor: j() is the application context, f() the app's
 * foreground (true) and background (false) switches, as the process's lifecycle tells them.
 */
object c {
    private val appState: io.reactivex.subjects.BehaviorSubject<Boolean> by lazy {
        val state = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(
                androidx.lifecycle.LifecycleEventObserver { _, event ->
                    if (event == androidx.lifecycle.Lifecycle.Event.ON_START) state.onNext(true)
                    if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) state.onNext(false)
                })
        }
        state
    }

    @JvmStatic
    fun j(): Context = AppContextManager.getApplicationContext()

    @JvmStatic
    fun f(): io.reactivex.Observable<Boolean> = appState
}

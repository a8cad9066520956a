/*
 * A ConstraintLayout that also serves as a coroutine scope on the main dispatcher, with the
 * scope's life tied to window attachment. Detaching cancels the current Job. A later attach
 * replaces the Job only if it is no longer active, so coroutines launched after reattaching can
 * run. An optional TouchInterceptListener is asked first about each intercepted touch, before the
 * default intercept decision.
 */
package com.ss.android.ugc.exview

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

/**
 * 继承自ConstraintLayout，实现了CoroutineScope，意味着他可以启动协程
 */
open class ExConstraintLayout : ConstraintLayout, CoroutineScope {

    constructor(context: Context) : super(context)


    /**
     * This is a var so onAttachedToWindow can swap in a fresh scope, and coroutineContext reads it
     * on every access, so new launches go to the current Job.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A Job cancelled at the last detach is replaced, so coroutines launched after the view is
        // reattached can run.
        if (!scope.isActive) {
            scope = CoroutineScope(Dispatchers.Main + Job())
        }
    }

    override fun onDetachedFromWindow() {

        super.onDetachedFromWindow()
        // Cancels the running coroutines; the scope stays inactive until the view is attached again.
        cancel()
    }

    interface TouchInterceptListener{
        fun shouldIntercept(event: MotionEvent):Boolean
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        return super.dispatchTouchEvent(ev)
    }

    internal var mListener:TouchInterceptListener? = null

    fun setListener(listener: TouchInterceptListener) {
        mListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        // A true answer takes the gesture away from children; a null listener or a false answer
        // falls through to ConstraintLayout's own decision.
        if (mListener?.shouldIntercept(ev) == true) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}

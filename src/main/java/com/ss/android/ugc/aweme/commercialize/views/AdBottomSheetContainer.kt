/*
 * Hosts a bottom sheet in a CoordinatorLayout and relays its state changes to one SheetCallback. A
 * BehaviorImpl is built with a BottomSheetForwarder as its callback, and attachBehavior gives it
 * to a child view; expand, collapse and isExpanded then drive and read that same behavior. Both
 * nested classes read the container's callback and hideable at event time, so these can change
 * after setup. Each method first asks PatchProxy, and when PatchProxy reports the call as
 * supported, the method skips its own body.
 */
package com.ss.android.ugc.aweme.commercialize.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdBottomSheetContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): CoordinatorLayout(context, attrs, defStyleAttr) {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only BottomSheetForwarder reads this, when dragging starts. It is not passed to
     * BottomSheetBehavior.setHideable, so it does not change whether the behavior itself can hide.
     */
    var hideable = true
    /**
     * The initial value is built once per container, and a peek height of 0 means the collapsed
     * state shows none of the sheet. The setter only stores the new value, so a replacement gets
     * neither the forwarder nor the zero peek height, and it reaches a view only if it is set
     * before attachBehavior.
     */
    var behavior: BottomSheetBehavior<FrameLayout> = BehaviorImpl(this).also { behaviorImpl ->
        behaviorImpl.setBottomSheetCallback(BottomSheetForwarder(behaviorImpl, this))
        hideable = true
        behaviorImpl.setPeekHeight(0)
    }
        set(value){
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    quickRedirect,
                    false,
                    76364,
                )
                    .isSupported
            ) {
                return
            }
            field = value
        }
    /**
     * When this is null, every forwarded event is dropped, since each call site uses a safe call.
     */
    var callback: SheetCallback? = null

    fun expand(){
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 76366).isSupported) {
            return
        }
        // This only requests the state; onExpanded comes later, through the forwarder or a layout
        // pass.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun attachBehavior(view: View){
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                quickRedirect,
                false,
                76367,
            )
                .isSupported
        ) {
            return
        }
        // The view must already carry CoordinatorLayout.LayoutParams, for example because it was
        // added to this container. Other params fail the cast with ClassCastException, and null
        // params throw TypeCastException.
        val layoutParams = view.layoutParams
        if (layoutParams != null) {
            (layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
            return
        }
        throw TypeCastException("null cannot be cast to non-null type androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams")
    }

    fun collapse(){
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 76370).isSupported) {
            return
        }
        // Only an expanded sheet is collapsed. While the sheet is dragging or settling, isExpanded
        // is false and the call does nothing.
        if (isExpanded()){
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    fun isExpanded(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 76369)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
    }

    class BehaviorImpl(container: AdBottomSheetContainer): BottomSheetBehavior<FrameLayout>() {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        private var container = container
        override fun onLayoutChild(parent: CoordinatorLayout, child: FrameLayout, layoutDirection: Int): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(parent, child, layoutDirection),
                this,
                BehaviorImpl.quickRedirect,
                false,
                76363,
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Every layout pass with the sheet expanded reports onExpanded before the normal
            // layout. Together with onStateChanged, this means the callback can see onExpanded
            // many times for one expansion.
            if (this.getState() == BottomSheetBehavior.STATE_EXPANDED){
                container.callback?.onExpanded()
            }
            return super.onLayoutChild(parent, child, layoutDirection)
        }
    }

    class BottomSheetForwarder(behaviorImpl: BehaviorImpl, container: AdBottomSheetContainer):
        BottomSheetBehavior.BottomSheetCallback(){
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
        private var behaviorImpl = behaviorImpl
        private var container = container
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(bottomSheet, slideOffset),
                    this,
                    BottomSheetForwarder.quickRedirect,
                    false,
                    76361,
                )
                    .isSupported
            ) {
                return
            }
            // The slide offset is not forwarded, so onSlide receives no arguments.
            container.callback?.onSlide()
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(bottomSheet, newState),
                    this,
                    BottomSheetForwarder.quickRedirect,
                    false,
                    76362,
                )
                    .isSupported
            ) {
                return
            }
            // Only dragging, expanded and collapsed are forwarded; settling, hidden and any other
            // state reach no callback.
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING -> {
                    // a non-hideable sheet is held expanded while dragged
                    if (!container.hideable){
                        behaviorImpl.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                    // This runs even after the sheet has been forced back to expanded above.
                    container.callback?.onDragging()
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    container.callback?.onExpanded()
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    container.callback?.onCollapsed()
                }
                else -> {

                }
            }
        }
    }

    interface SheetCallback {
        fun onExpanded()
        fun onCollapsed()
        fun onDragging()
        fun onSlide()
    }
}

/*
 * Keeps a ValueAnimator running only while an observed Lifecycle is resumed. It must be registered
 * as an observer on a Lifecycle: ON_RESUME starts the animator and ON_PAUSE cancels it, and each
 * handler first lets an installed Robust patch take over.
 */
package com.ss.android.ugc.aweme.anim;

import android.animation.ValueAnimator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackgroundAnimHelper implements LifecycleObserver {

	public static ChangeQuickRedirect quickRedirect;
	private ValueAnimator animator;

	public BackgroundAnimHelper(ValueAnimator animator) {
		this.animator = animator;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void resumeAnim() {
		if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53302).isSupported) {
			return;
		} else if (!this.animator.isStarted()) {
			this.animator.start();
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void stopAnim() {
		if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53300).isSupported) {
			return;
		} else if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53298).isSupported) {
			// Patch hook of the inlined cancel helper
			this.animator.cancel();
		}
	}
}

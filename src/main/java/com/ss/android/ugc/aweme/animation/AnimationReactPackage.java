/*
 * React Native package that adds no native modules and exactly one view manager,
 * AnimatedReactImageManager. React calls both factory methods when building its registry, and in
 * each one a Robust patch result, if there is one, replaces the default list.
 */
package com.ss.android.ugc.aweme.animation;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

public final class AnimationReactPackage implements ReactPackage {

	public static ChangeQuickRedirect quickRedirect;

	@Override
	public final List<NativeModule> createNativeModules(
			ReactApplicationContext reactContext) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reactContext}, this,
				quickRedirect, false, 53362);
		if (result.isSupported) {
			return (List) result.result;
		}
		// The empty list is an immutable shared instance, so callers must not add to it.
		return Collections.emptyList();
	}

	@Override
	public final List<ViewManager> createViewManagers(
			ReactApplicationContext reactContext) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reactContext}, this,
				quickRedirect, false, 53361);
		if (result.isSupported) {
			return (List) result.result;
		} else {
			// A new manager instance is created on every call, not cached.
			return Collections.singletonList(new AnimatedReactImageManager(
					));
		}
	}
}

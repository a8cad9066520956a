/*
 * Shared Runnable that shows the storage-full dialog through the storage manager service found by
 * ServiceLocator. Code that needs the dialog posts the single instance, and a patch for either
 * this method or the helper can stop the dialog from showing.
 */
package com.ss.android.ugc.aweme.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.initializer.ServiceLocator;
import com.ss.android.ugc.aweme.services.IStorageManagerService;

public final class StorageFullDialogRunnable implements Runnable {

	public static ChangeQuickRedirect quickRedirect;
	/**
	 * The private constructor makes this instance the only one, so it can be posted repeatedly
	 * without allocating.
	 */
	static final Runnable instance = new StorageFullDialogRunnable();

	private StorageFullDialogRunnable() {
	}

	@Override
	public final void run() {
		if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54029).isSupported) {
			return;
		}
		// Patch hook of the inlined static helper in PublishVideoJumpActivity
		if (!PatchProxy.proxy(new Object[0], null, PublishVideoJumpActivity.quickRedirect, true, 54066).isSupported) {
			((IStorageManagerService) ServiceLocator.getStorageManagerService(false)).showStorageFullDialog();
		}
	}
}

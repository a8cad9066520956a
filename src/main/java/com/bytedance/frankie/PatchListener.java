package com.bytedance.frankie;

import com.bytedance.frankie.patch.model.PatchInfo;

/**
 * Told about each patch that PatchUpdater takes in for the current version.
 */
public interface PatchListener {
    /** The patch file is in place at path and matches its md5. */
    void onPatchApplied(PatchInfo patch, String path);

    /** The patch could not be fetched from any of its URLs, or did not match its md5. */
    void onPatchFailed(PatchInfo patch, String reason);
}

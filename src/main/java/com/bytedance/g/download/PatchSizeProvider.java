package com.bytedance.g.download;

/**
 * Tells how far (0-100) the patch of a package being applied has come.
 */
public interface PatchSizeProvider {
    int getPatchSize(String packageName);
}

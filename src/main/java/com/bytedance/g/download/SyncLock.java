package com.bytedance.g.download;

/**
 * The lock object that the download manager's state is guarded by.
 */
final class SyncLock {
}

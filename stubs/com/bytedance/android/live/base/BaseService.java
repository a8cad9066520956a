package com.bytedance.android.live.base;

/**
 * Stand-in for the live SDK's service marker: what its ServiceManager holds.
 */
public interface BaseService {
}

package com.tt.miniapphost.appbase.listener;

/** Told how the check of a preload list ended. */
public interface MiniAppPreloadListCheckListener {
}

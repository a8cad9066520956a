package com.ss.android.download.api.config;

/**
 * Stand-in for the download SDK's listener of a download dialog's choice.
 */
public interface OnItemClickListener {
    void onItemClick(int which);
}

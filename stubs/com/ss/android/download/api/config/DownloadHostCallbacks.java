package com.ss.android.download.api.config;

import android.content.Context;

import com.ss.android.download.api.model.DownloadEventModel;

import org.json.JSONObject;

/**
 * Stand-in for the download SDK's host callback contracts that its configure step takes: each
 * one is a small interface the host implements.
 */
public final class DownloadHostCallbacks {
    private DownloadHostCallbacks() {
    }

    /** Asks whether the host holds a permission. */
    public interface PermissionChecker {
        boolean hasPermission(Context context, String permission);
    }

    /** Receives each download event. */
    public interface EventLogger {
        void onEvent(DownloadEventModel model);
    }

    /** Shows the SDK's messages. */
    public interface UIFactory {
        void showToast(Context context, String message);
    }

    /** Runs the SDK's own HTTP calls. */
    public interface NetworkFactory {
        void execute(String method, String url, java.util.Map<String, Object> params, IHttpCallback callback);
    }

    /** Told when a download starts or finishes. */
    public interface ActionListener {
        void onDownloadStart(DownloadEventModel model);

        void onDownloadFinished(DownloadEventModel model);
    }

    /** The SDK's settings. */
    public interface Settings {
        JSONObject get();
    }

    /** Told when an app is installed. */
    public interface AppStatusChangeListener {
        void onAppInstalled(String packageName);
    }

    /** The signed-in user. */
    public interface UserInfoListener {
        String getUserId();
    }

    /** Receives the SDK's monitor events. */
    public interface MonitorListener {
        void monitorEvent(String event, JSONObject data);
    }
}

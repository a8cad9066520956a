package com.bytedance.business.base;

import android.app.Application;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the business tools SDK (a floating bug-report and feedback tool for test builds,
 * whose report server is the maker's): it keeps its config and listeners and files nothing.
 */
public class BusinessTools {
    public interface OnGetMoreParamsListener {
        Map<String, String> getMoreParams();
    }

    public interface GoToFeedbackListener {
        void goToFeedback(android.content.Context context);
    }

    public BusinessToolsConfig config;
    public OnGetMoreParamsListener moreParamsListener;
    public GoToFeedbackListener goToFeedbackListener;
    /** Whether the app is in front, as the app tells it. */
    public boolean foreground = true;

    public void initialize(Application application, BusinessToolsConfig config) {
        this.config = config;
        Log.i("BusinessTools", "initialized for " + config.versionName);
    }

    public void setOnGetMoreParamsListener(OnGetMoreParamsListener listener) {
        moreParamsListener = listener;
    }

    public void setGoToFeedbackListener(GoToFeedbackListener listener) {
        goToFeedbackListener = listener;
    }
}

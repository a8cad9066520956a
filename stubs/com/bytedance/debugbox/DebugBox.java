package com.bytedance.debugbox;

import android.app.Application;
import android.util.Log;

import com.bytedance.debugbox.base.a_2;

import java.util.Map;

/**
 * Stand-in for the debug box SDK (a test build's floating bug-report tool, filing to the maker's
 * JIRA): it keeps its config and listeners and files nothing.
 */
public class DebugBox {
    public interface OnGetMoreJIRAParamsListener {
        Map<String, String> getMoreParams();
    }

    public interface GoToFeedbackPageListener {
        void goToFeedbackPage(android.content.Context context);
    }

    public a_2 config;
    public OnGetMoreJIRAParamsListener moreJiraParamsListener;
    public GoToFeedbackPageListener goToFeedbackPageListener;

    public void initialize(Application application, a_2 config) {
        this.config = config;
        Log.i("DebugBox", "initialized for " + config.a);
    }

    public void setOnGetMoreJIRAParamsListener(OnGetMoreJIRAParamsListener listener) {
        moreJiraParamsListener = listener;
    }

    public void setGoToFeedbackPageListener(GoToFeedbackPageListener listener) {
        goToFeedbackPageListener = listener;
    }
}

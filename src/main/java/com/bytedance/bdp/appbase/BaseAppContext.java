package com.bytedance.bdp.appbase;

import android.content.Context;

import com.bytedance.bdp.appbase.base.SandboxAppContext;
import com.bytedance.bdp.appbase.core.AppInfo;

/** The base of every mini-app runtime's context: the running app's info and the app's context. */
public abstract class BaseAppContext implements SandboxAppContext {
    public abstract AppInfo getAppInfo();

    public abstract Context getApplicationContext();
}

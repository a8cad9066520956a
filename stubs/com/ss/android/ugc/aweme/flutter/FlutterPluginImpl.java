package com.ss.android.ugc.aweme.flutter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ss.android.ugc.aweme.flutter_api.IFlutterApi;
import com.ss.android.ugc.aweme.flutter_api.IFlutterDepend;

/**
 * Stand-in for the Flutter plugin (the Flutter engine, a host that can't be had): it keeps the
 * app's depend and context and the activities that a FlutterView was made ahead for; it runs and
 * draws no Flutter page.
 */
public final class FlutterPluginImpl implements IFlutterApi {
    public IFlutterDepend depend;
    public Context context;
    public final java.util.List<Activity> preCreated = new java.util.ArrayList<>();

    public FlutterPluginImpl() {
    }

    @Override
    public void setDepend(IFlutterDepend depend) {
        this.depend = depend;
    }

    @Override
    public void init(Context context) {
        this.context = context;
        Log.i("Flutter", "engine set up; plugin installed: " + (depend != null && depend.checkPluginInstalled()));
    }

    @Override
    public void preCreateFlutterView(Activity activity) {
        preCreated.add(activity);
    }
}

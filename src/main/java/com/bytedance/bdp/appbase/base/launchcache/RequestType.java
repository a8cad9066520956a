package com.bytedance.bdp.appbase.base.launchcache;

/** Why the meta or package is requested: for an opening app, or ahead of time. */
public enum RequestType {
    normal, preload
}

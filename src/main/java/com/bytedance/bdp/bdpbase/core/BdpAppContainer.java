/*
 * Bundles the view group and activity an app is shown in, carried through BdpStartUpParam.
 */
package com.bytedance.bdp.bdpbase.core;

import android.app.Activity;
import android.view.ViewGroup;

public class BdpAppContainer {
    public ViewGroup container;
    public Activity activity;

    public BdpAppContainer(ViewGroup container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }
}
